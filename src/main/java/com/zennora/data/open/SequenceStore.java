/*
 * Keeps three persistent counters in a per-process SharedPreferences file: an insert sequence, an
 * upload sequence and a running total of sent items. A single instance holds the values in
 * atomics, starting at -1 to mean "not loaded yet". Each public operation first loads any unloaded
 * counter from the file, with 0 as the default. Writes use commit, so the value is on disk before
 * the method returns. startPreload can perform the first load early on a background thread.
 */
package com.zennora.data.open;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Store insert seq and upload seq atomically
 */
public class SequenceStore {

    private final static SequenceStore instance = new SequenceStore();
    /**
     * Opened lazily by double-checked locking. It is volatile so other threads see the fully
     * assigned reference.
     */
    private volatile SharedPreferences preferences;
    private final AtomicReference<String> processName;
    private final AtomicLong insertSeq;
    private final AtomicLong uploadSeq;
    private final AtomicLong sentSeq;
    private boolean preloadStarted = false;

    private SequenceStore() {
        processName = new AtomicReference<>();
        insertSeq = new AtomicLong(-1);
        uploadSeq = new AtomicLong(-1);
        sentSeq = new AtomicLong(-1);
    }


    private SharedPreferences getPreferences(Context appCtx) {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    // The file name ends with the process suffix, so each process keeps its own
                    // counters.
                    preferences = appCtx.getSharedPreferences("wk__mon_seq_" + getProcessSuffix(appCtx), Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }

    /**
     * Each counter still at -1 is replaced by its stored value. A counter that is already loaded
     * is not reread, so later changes made to the file by other code are not picked up.
     */
    private synchronized void loadSeqs(Context appCtx) {
        SharedPreferences sp = getPreferences(appCtx);
        if (insertSeq.get() == -1) {
            insertSeq.set(sp.getLong("iSeq", 0));
        }

        if (uploadSeq.get() == -1) {
            uploadSeq.set(sp.getLong("uSeq", 0));
        }

        if (sentSeq.get() == -1) {
            sentSeq.set(sp.getLong("sSeq", 0));
        }
    }

    /**
     * Caches the result after the first lookup. For example, a process named app:push gives
     * "sub_push", and a name without a colon gives "main". If no running process has this pid,
     * nothing is cached and the next call looks again.
     */
    private String getProcessSuffix(Context appCtx) {
        if (!TextUtils.isEmpty(processName.get())) {
            return processName.get();
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) appCtx.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> pros = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo pro : pros) {
                if (pro.pid == pid) {
                    String[] proNames = pro.processName.split(":");
                    if (proNames.length == 2) {
                        processName.set("sub_" + proNames[1]);
                    } else {
                        processName.set("main");
                    }
                    break;
                }
            }


        } catch (Throwable throwable) {
            Log.e("records-trace", "Can not get process name", throwable);
        }
        return processName.get();
    }

    public static SequenceStore getInstance() {
        return instance;
    }


    /**
     * Returns the new value. For example, a stored iSeq of 41 becomes 42 in memory and in the
     * file.
     */
    public synchronized long incrementInsertSeq(Context appCtx) {
        loadSeqs(appCtx);
        long value = insertSeq.addAndGet(1);
        SharedPreferences sp = getPreferences(appCtx);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("iSeq", value);
        edit.commit();
        return value;
    }

    public synchronized Pair<Long, Long> getSeqs(Context appCtx) {
        loadSeqs(appCtx);
        // The first element is the upload count and the second is the sent total.
        return Pair.create(uploadSeq.get(), sentSeq.get());
    }

    /**
     * A call with incr 5 adds 1 to uSeq and 5 to sSeq. Calls with incr of 0 or less change
     * nothing.
     */
    public synchronized void recordUpload(Context appCtx, int incr) {
        if (incr > 0) {
            loadSeqs(appCtx);
            SharedPreferences sp = getPreferences(appCtx);
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("uSeq", uploadSeq.addAndGet(1));
            edit.putLong("sSeq", sentSeq.addAndGet(incr));
            edit.commit();
        }
    }

    public synchronized void startPreload(final Context context) {
        if (!preloadStarted) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadSeqs(context);
                        } catch (Throwable ignored) {
                        }
                    }
                }).start();
            } catch (Throwable ignored) {

            }
            // Set even if starting the thread threw, so a preload is attempted at most once.
            preloadStarted = true;
        }
    }
}
