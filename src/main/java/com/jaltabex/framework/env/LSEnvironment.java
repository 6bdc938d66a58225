/*
 * Names the app's build environment and developer mode, each with an integer code, and reads both
 * for the running package from a content provider. getEnvCode and getMode query the same provider
 * row, keyed by the app's own package name, and map the stored integer back through the matching
 * valueOf. A failed query, a missing provider or a missing row falls back to ENV_RELEASE or
 * MODE_NON_DEV.
 */
package com.jaltabex.framework.env;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public enum LSEnvironment {
    ENV_RELEASE(0),
    ENV_BETA(1),
    ENV_ALPHA(2),
    ENV_DELTA(3);

    public static final String ACTION_ENV_CHANGED = "com.jaltabex.appmanager.env_changed";
    /** Signature permission a sender of ACTION_ENV_CHANGED must hold; the manifest declares it. */
    public static final String PERMISSION_ENV_CHANGED = "com.jaltabex.appmanager.permission.ENV_CHANGED";
    /**
     * These extra keys use the same strings as the provider's column names.
     */
    public static final String EXTRA_ENV_CODE = "env_code";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_PACKAGE_NAME = "package_name";

    public enum Mode {
        MODE_NON_DEV(0), // 普通用户模式
        MODE_DEV(1);       // 开发者模式
        private int mMode = 0;

        Mode(int mode) {
            mMode = mode;
        }

        /**
         * Any code other than 1 gives MODE_NON_DEV.
         */
        public static Mode valueOf(int mode) {
            switch (mode) {
                case 0:
                    return MODE_NON_DEV;
                case 1:
                    return MODE_DEV;
                default:
                    return MODE_NON_DEV;
            }
        }

        public int getCode() {
            return mMode;
        }
    }

    /**
     * Overloads the enum's built-in valueOf(String); codes outside 1 to 3, such as -1 or 7, map to
     * ENV_RELEASE. The CODE constants are compile-time constants, so the switch can use them
     * although they are declared further down.
     */
    public static LSEnvironment valueOf(int code) {
        switch (code) {
            case CODE_BETA:
                return ENV_BETA;

            case CODE_ALPHA:
                return ENV_ALPHA;

            case CODE_DELTA:
                return ENV_DELTA;

            case CODE_RELEASE:
            default:
                return ENV_RELEASE;
        }
    }

    /**
     * 根据包名获取目标程序的环境信息
     *
     * @param context   上下文
     * @return          环境变量
     */
    public static LSEnvironment getEnvCode(Context context) {
        Cursor cr = null;
        try {
            // Selects only the env_code column for rows whose package_name equals this app's
            // package, and reads only the first row.
            cr = context.getContentResolver().query(ENV_URI, new String[]{COLUMN_ENV_CODE},
                    COLUMN_PACKAGE_NAME + "=?", new String[]{context.getPackageName()}, null);
            if (cr != null && cr.moveToFirst()) {
                return valueOf(cr.getInt(0));
            }
        } catch (Exception e) {
            // Exceptions from the query, such as a missing provider or a permission denial, are
            // swallowed and end in the ENV_RELEASE default.
            e.printStackTrace();
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return ENV_RELEASE;
    }

    /**
     * 获取 App 的模式信息
     */
    public static Mode getMode(Context context) {
        Cursor cr = null;
        try {
            cr = context.getContentResolver().query(ENV_URI, new String[]{COLUMN_MODE},
                    COLUMN_PACKAGE_NAME + "=?", new String[]{context.getPackageName()}, null);
            if (cr != null && cr.moveToFirst()) {
                // Column 0 is mode here, because it is the only column requested.
                return Mode.valueOf(cr.getInt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return Mode.MODE_NON_DEV;
    }

    /** 具体环境版本信息代码 */
    private static final int CODE_RELEASE = 0;
    private static final int CODE_BETA    = 1;
    private static final int CODE_ALPHA   = 2;
    private static final int CODE_DELTA   = 3;

    private static final String COLUMN_ID             = "_id";
    private static final String COLUMN_PACKAGE_NAME   = "package_name";
    private static final String COLUMN_NAME           = "app_name";
    private static final String COLUMN_ENV_CODE       = "env_code";
    private static final String COLUMN_MODE           = "mode";
    private static final Uri ENV_URI = Uri.parse("content://com.jaltabex.appmanager/app_info");

    private int mCode = CODE_RELEASE;

    private LSEnvironment(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
