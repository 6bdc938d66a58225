/*
 * Static wrappers over android.util.Log that log every message under one shared tag and put the
 * caller's tag in brackets before the text, returning whatever Log returns.
 */
package io.rong.common;

import android.util.Log;

public class RLog {

    private static final String TAG = "RongLog";

    /**
     * For example, d("Conn", "ok") logs "[ Conn ] ok" at debug level under the shared tag.
     */
    public static int d(String tag, String msg) {
        return Log.d(TAG, "[ " + tag + " ] " + msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(TAG, "[ " + tag + " ] " + msg);
    }

    public static int e(String tag, String msg, Throwable ex) {
        return Log.e(TAG, "[ " + tag + " ] " + msg, ex);
    }

    public static int i(String tag, String msg) {
        return Log.i(TAG, "[ " + tag + " ] " + msg);
    }

    public static int v(String tag, String msg) {
        return Log.v(TAG, "[ " + tag + " ] " + msg);
    }

    public static int w(String tag, String msg) {
        return Log.w(TAG, "[ " + tag + " ] " + msg);
    }
}
