/*
 * Persists two pairs of long values, the "online" times and the "app" times, in a private
 * SharedPreferences file, where -1 means never saved. There is one instance per process. Async
 * writes go through a single-thread executor, so queued saves are applied in submission order.
 * Reads, clearAll and direct saveAppTimes calls run on the caller's thread. isTimeReady turns true
 * once the first value of both pairs is stored.
 */
package com.zennora.data.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TimeStore {
    private Context context;

    private static TimeStore instance;
    /**
     * Core size 0, maximum 1 and an unbounded queue: one worker is created on demand and exits
     * after 60 seconds idle, so tasks never run concurrently.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(
            0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private SharedPreferences prefs;

    private TimeStore(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (TimeStore.class) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("__wk_agent___l",
                            Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /**
     * Only the first call's context is kept; later arguments are ignored.
     */
    static TimeStore getInstance(Context context) {
        if (instance == null) {
            synchronized (TimeStore.class) {
                if (instance == null) {
                    instance = new TimeStore(context);
                }
            }
        }
        return instance;
    }

    Pair<Long, Long> getOnlineTimes() {
        long times1 = getPrefs().getLong("__o", -1);
        long times2 = getPrefs().getLong("__ob", -1);
        return Pair.create(times1, times2);
    }

    Pair<Long, Long> getAppTimes() {
        long times1 = getPrefs().getLong("__a", -1);
        long times2 = getPrefs().getLong("__ab", -1);
        return Pair.create(times1, times2);
    }

    /**
     * Checks only the first value of each pair.
     */
    boolean isTimeReady() {
        return getAppTimes().first != -1 && getOnlineTimes().first != -1;
    }

    void saveOnlineTimes(final long times1, final long times2) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences.Editor editor = getPrefs().edit();
                    editor.putLong("__ob", times2);
                    editor.putLong("__o", times1);
                    // commit blocks, which is acceptable on the executor thread. Errors are
                    // swallowed, so a failed write leaves the earlier values.
                    editor.commit();
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Bypasses the executor, so a save that is already queued can run afterwards and write values
     * back.
     */
    void clearAll() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.apply();
    }

    void saveAppTimesAsync(final long times1, final long times2) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveAppTimes(times1, times2);
            }
        });
    }

    /**
     * Writes on the caller's thread and blocks on commit.
     */
    void saveAppTimes(final long times1, final long times2) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putLong("__a", times1);
            editor.putLong("__ab", times2);
            editor.commit();
        } catch (Throwable ignored) {
        }
    }
}
