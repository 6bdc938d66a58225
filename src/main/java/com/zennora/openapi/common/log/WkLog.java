package com.zennora.openapi.common.log;

import android.util.Log;

/**
 * The SDKs' log. mLevel is the lowest android.util.Log priority written: Builder sets 0 (all) in
 * debug builds and 5 (warnings and errors only) otherwise.
 */
public class WkLog {

    private static final String TAG = "WkSdk";

    public static int mLevel = Log.WARN;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (mLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String format, Object... args) {
        d(TAG, String.format(format, args));
    }

    public static void e(String msg) {
        if (mLevel <= Log.ERROR) {
            Log.e(TAG, msg);
        }
    }

    public static void e(Throwable t) {
        if (mLevel <= Log.ERROR) {
            Log.e(TAG, t.getMessage(), t);
        }
    }
}
