/*
 * Measures elapsed time per tag between markStart and a successful markEnd, using
 * SystemClock.elapsedRealtime. The no-tag overloads use the empty tag.
 */
package com.zennora.data.open;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UploadTimeStats {

    private final static UploadTimeStats instance = new UploadTimeStats();
    /**
     * Holds the start time recorded for each tag. -1 marks an attempt that ended in failure.
     */
    private final Map<String, Long> startTimes;
    /**
     * Holds the last measured duration for each tag. -1 marks an end that had no valid start.
     */
    private final Map<String, Long> durations;

    private UploadTimeStats() {
        startTimes = new HashMap<>(4);
        durations = new HashMap<>(4);
    }

    public static UploadTimeStats getInstance() {
        return instance;
    }


    public synchronized void markStart(String tag) {
        startTimes.put(tag, SystemClock.elapsedRealtime());
    }


    /**
     * Returns -1 until markEnd has run with success for the tag.
     */
    public synchronized long getDuration(String tag) {
        if (!durations.containsKey(tag)) {
            return -1;
        } else {
            return durations.get(tag);
        }
    }

    public void markStart() {
        this.markStart("");
    }

    public long getDuration() {
        return this.getDuration("");
    }

    /**
     * A failed end clears the start, so a later successful end without a new markStart records -1.
     * For example, a start at 1000 ms and an end at 1350 ms store 350.
     */
    public synchronized void markEnd(String tag, boolean isSuccessful) {
        if (!isSuccessful) {
            startTimes.put(tag, (long) -1);
        } else {
            long startTime;
            if (startTimes.containsKey(tag)) {
                startTime = startTimes.get(tag);
            } else {
                startTime = -1;
            }
            if (startTime != -1 && startTime != 0) {
                durations.put(tag, SystemClock.elapsedRealtime() - startTime);
            } else {
                Log.e("UploadTimeStats", "uploadStart must call before uploadEnd");
                durations.put(tag, (long) -1);
            }
        }
    }

    public void markEnd(boolean isSuccessful) {
        markEnd("", isSuccessful);
    }

}
