package com.jaltabex.common.util;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Log utilities using the enabled flag to turn on/off logging
 */
public class LogUtils {

    public static boolean enabled = true;
    private static String className = LogUtils.class.getName();
    private static ArrayList<String> methodNames = new ArrayList<>();

    static {
        // Collects every method name LogUtils declares, so the stack walk can skip its own frames.
        Method[] methods = LogUtils.class.getDeclaredMethods();
        int len = methods.length;
        for (int i = 0; i < len; i++) {
            methodNames.add(methods[i].getName());
        }
    }

    /**
     * Sends a debug log message
     *
     * @param msg The message you would like logged.
     */
    public static void debug(String msg) {
        // enabled is public and can also be changed directly, not only through setEnabled.
        if (enabled) {
            String[] tagmsg = splitTagAndMessage(msg);
            Log.d(tagmsg[0], tagmsg[1]);
        }
    }

    /**
     * Sends a debug log message
     *
     * @param tag The tag you would like logged.
     * @param msg The message you would like logged.
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, formatMessage(msg));
        }
    }

    /**
     * Sets the enabled flag for logging
     *
     * @param enabled
     */
    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    /**
     * Sends an error log message
     *
     * @param msg The message you would like logged.
     */
    public static void error(String msg) {
        if (enabled) {
            String[] tagmsg = splitTagAndMessage(msg);
            Log.e(tagmsg[0], tagmsg[1]);
        }
    }

    /**
     * Sends an error log message
     *
     * @param tag The tag you would like logged.
     * @param msg The message you would like logged.
     */
    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, formatMessage(msg));
        }
    }

    /**
     * Sends an info log message
     *
     * @param msg The message you would like logged.
     */
    public static void info(String msg) {
        if (enabled) {
            String[] tagmsg = splitTagAndMessage(msg);
            Log.i(tagmsg[0], tagmsg[1]);
        }
    }

    /**
     * Sends an info log message
     *
     * @param tag The tag you would like logged.
     * @param msg The message you would like logged.
     */
    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, formatMessage(msg));
        }
    }

    /**
     * Utility method for formatting a log message
     *
     * @param msg
     * @return formatted message
     */
    public static String formatMessage(final String msg) {
        try {
            Throwable ti = new Throwable();

            // Uses the first frame outside LogUtils whose method name is not also a LogUtils
            // method. A caller method named like debug or info is skipped too.
            for (StackTraceElement stes : ti.getStackTrace()) {
                if (!className.equals(stes.getClassName())
                        && !methodNames.contains(stes.getMethodName())) {
                    // Keeps the simple class name, so com.a.b.Foo gives Foo.
                    int index = stes.getClassName().lastIndexOf(".") + 1;

                    return stes.getClassName().substring(index) + "->"
                            + stes.getMethodName() + "():" + stes.getLineNumber()
                            + "->" + msg;
                }
            }

        } catch (Exception ex) {

        }
        // Falls back to the bare message when no frame qualifies or the walk throws.
        return msg;
    }

    /**
     * Utility method for splitting the tag and messag of a log message
     *
     * @param msg
     * @return tag in position 0 and message in position 1
     */
    public static String[] splitTagAndMessage(final String msg) {
        try {
            Throwable ti = new Throwable();

            for (StackTraceElement stes : ti.getStackTrace()) {
                if (!className.equals(stes.getClassName())
                        && !methodNames.contains(stes.getMethodName())) {
                    int index = stes.getClassName().lastIndexOf(".") + 1;

                    return new String[]{
                            stes.getClassName().substring(index),
                            stes.getMethodName() + "():"
                                    + stes.getLineNumber() + "->" + msg};
                }
            }

        } catch (Exception ex) {

        }

        // Fallback tag when no frame qualifies.
        return new String[]{"universal tag", msg};
    }

    /**
     * Sends a debug log message
     *
     * @param msg The message you would like logged.
     */
    public static void log(String msg) {
        debug(msg);
    }

    /**
     * Sends a debug log message
     *
     * @param tag The tag you would like logged.
     * @param msg The message you would like logged.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

}
