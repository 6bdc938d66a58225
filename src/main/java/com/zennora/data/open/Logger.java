/*
 * Each logging call runs through the private static dispatch, which hands the priority, an
 * optional tag, the throwable, the pattern and its arguments to each tree in TREES, in the order
 * the trees were added. Each tree then picks the tag (the call's, else its getTag, else "WKData"),
 * builds the text with formatMessage and passes it to its own log. TREES is the only shared state,
 * and with no tree added every call does nothing.
 */
package com.zennora.data.open;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's log: each call goes to every LogTree added (AnalyticsFlags.applyMode picks them for
 * the mode). Messages are String.format patterns. The names are synonyms by priority: trace is
 * VERBOSE; d, debug, logDebug and log are DEBUG; i and info INFO; w, warn, logWarn and logWarning
 * WARN; e, error and logError ERROR; exception, logException and logThrowable ASSERT, the
 * priority ErrorReporter reports.
 */
public final class Logger {

    /**
     * One destination. getTag gives the tag when the call named none; null means "WKData".
     */
    public abstract static class LogTree {

        /**
         * Only log(String, String) passes a tag, so every other call comes here for one.
         */
        public String getTag() {
            return null;
        }

        /**
         * Every public Logger call reaches getTag through exactly this many frames:
         * getTag, prepareLog, dispatch, Logger.dispatch, the Logger method, its caller.
         */
        final void dispatch(int priority, String tag, Throwable t, String format, Object[] args) {
            // Adding or dropping a call between here and getTag changes the frame count stated
            // above.
            prepareLog(priority, tag, t, format, args);
        }

        private void prepareLog(int priority, String tag, Throwable t, String format, Object[] args) {
            if (tag == null) {
                tag = getTag();
            }
            // The message is built once per tree, so with two trees the formatting and the stack
            // trace are each done twice.
            log(priority, tag == null ? "WKData" : tag, formatMessage(t, format, args), t);
        }

        /**
         * The tag is never null here, and the message already holds the stack trace of t, which is
         * passed as well.
         */
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * Iteration in dispatch sees a snapshot, so a tree added or cleared during a call takes effect
     * from the next call; a tree added twice logs each call twice.
     */
    private static final List<LogTree> TREES = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogger(LogTree tree) {
        TREES.add(tree);
    }

    public static void clearLoggers() {
        TREES.clear();
    }

    static String formatMessage(Throwable t, String format, Object[] args) {
        // A null pattern gives an empty message, so the result is never null.
        String message = format == null ? "" : format;
        // With no arguments the pattern is kept as written, so d("100%") keeps its percent sign; a
        // bad pattern falls back to the raw pattern plus the argument list, e.g. "x=%d" with "a"
        // gives "x=%d [a]".
        if (format != null && args != null && args.length > 0) {
            try {
                message = String.format(format, args);
            } catch (IllegalFormatException e) {
                message = format + " " + Arrays.toString(args);
            }
        }
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            // A call with only a throwable, such as error(t), has an empty message and so yields
            // the bare trace.
            message = message.isEmpty() ? trace.toString() : message + "\n" + trace;
        }
        return message;
    }

    private static void dispatch(int priority, String tag, Throwable t, String format, Object[] args) {
        for (LogTree tree : TREES) {
            tree.dispatch(priority, tag, t, format, args);
        }
    }

    public static void trace(String format, Object... args) {
        dispatch(Log.VERBOSE, null, null, format, args);
    }

    public static void d(String format, Object... args) {
        dispatch(Log.DEBUG, null, null, format, args);
    }

    public static void d(Throwable t, String format, Object... args) {
        dispatch(Log.DEBUG, null, t, format, args);
    }

    public static void debug(String format, Object... args) {
        dispatch(Log.DEBUG, null, null, format, args);
    }

    public static void debug(Throwable t, String format, Object... args) {
        dispatch(Log.DEBUG, null, t, format, args);
    }

    public static void logDebug(String format, Object... args) {
        dispatch(Log.DEBUG, null, null, format, args);
    }

    public static void log(String format, Object... args) {
        dispatch(Log.DEBUG, null, null, format, args);
    }

    /**
     * The message goes in as the pattern with no arguments, so it is never formatted.
     */
    public static void log(String tag, String message) {
        dispatch(Log.DEBUG, tag, null, message, null);
    }

    /**
     * Logged at DEBUG, and the text is the stack trace alone.
     */
    public static void log(Throwable t) {
        dispatch(Log.DEBUG, null, t, null, null);
    }

    public static void i(String format, Object... args) {
        dispatch(Log.INFO, null, null, format, args);
    }

    public static void info(String format, Object... args) {
        dispatch(Log.INFO, null, null, format, args);
    }

    public static void w(String format, Object... args) {
        dispatch(Log.WARN, null, null, format, args);
    }

    public static void warn(String format, Object... args) {
        dispatch(Log.WARN, null, null, format, args);
    }

    public static void logWarn(String format, Object... args) {
        dispatch(Log.WARN, null, null, format, args);
    }

    public static void logWarning(String format, Object... args) {
        dispatch(Log.WARN, null, null, format, args);
    }

    public static void logWarning(Throwable t, String format, Object... args) {
        dispatch(Log.WARN, null, t, format, args);
    }

    public static void e(Throwable t) {
        dispatch(Log.ERROR, null, t, null, null);
    }

    public static void error(String format, Object... args) {
        dispatch(Log.ERROR, null, null, format, args);
    }

    public static void error(Throwable t) {
        dispatch(Log.ERROR, null, t, null, null);
    }

    public static void logError(String format, Object... args) {
        dispatch(Log.ERROR, null, null, format, args);
    }

    public static void logError(Throwable t) {
        dispatch(Log.ERROR, null, t, null, null);
    }

    public static void logError(Throwable t, String format, Object... args) {
        dispatch(Log.ERROR, null, t, format, args);
    }

    /**
     * exception, logException(Throwable) and logThrowable send the trace alone at ASSERT.
     */
    public static void exception(Throwable t) {
        dispatch(Log.ASSERT, null, t, null, null);
    }

    public static void logException(Throwable t) {
        dispatch(Log.ASSERT, null, t, null, null);
    }

    public static void logException(Throwable t, String format, Object... args) {
        dispatch(Log.ASSERT, null, t, format, args);
    }

    public static void logThrowable(Throwable t) {
        dispatch(Log.ASSERT, null, t, null, null);
    }
}
