package com.elbebex.taichi.log;

import android.util.Log;

/**
 * Stand-in for the remote-config SDK (a service not rebuilt here): its log, written to the
 * Android log when the level set by the app (an android.util.Log priority, or lower for all) lets
 * it through.
 */
public class TCLog {

    private static int level = Log.INFO;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void d(String msg) {
        if (level <= Log.DEBUG) {
            Log.d("TaiChi", msg);
        }
    }
}
