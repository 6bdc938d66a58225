package com.zennora.data.open;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A {@link Logger.LogTree} implementation that logs the message via the platform's
 * {@link Log} class.
 * Without extra judge for log level. Allow Log.v, Log.d but never compile out.
 * Allow long entry of log content.
 */
public class LogcatLogger extends Logger.LogTree {

    /**
     * Matches trailing anonymous-class suffixes such as "$1$2".
     */
    private static final Pattern SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    /**
     * Extract the tag which should be used for the message from the {@code element}. By default
     * this will use the class name without any anonymous class suffixes (e.g., {@code Foo$1}
     * becomes {@code Foo}), cut to 23 characters.
     * <p>
     * Note: This will not be called if a manual tag was specified.
     */
    protected String tagFor(StackTraceElement element) {
        String tag = element.getClassName();
        Matcher m = SUFFIX_PATTERN.matcher(tag);
        if (m.find()) {
            tag = m.replaceAll("");
        }
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        // 23 characters was the logcat tag length limit on older Android releases.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Messages of 4000 chars or more are split into chunks so logcat does not truncate them.
        if (message.length() < 4000) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
        } else {
            int length = message.length();
            // Each line is printed separately; lines over 4000 chars are cut into 4000-char
            // pieces. Example: a 9000-char line gives parts of 4000, 4000 and 1000.
            for (int i = 0; i < length; ) {
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + 4000);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }
                    i = end;
                } while (i < newline);
                // Skips the newline itself so it is never printed.
                i++;
            }
        }
    }

    @Override
    public String getTag() {
        String tag = super.getTag();
        if (tag != null) {
            return tag;
        }

        // No manual tag: derive it from the calling frame of a synthetic stack trace.
        Throwable t = new Throwable();
        StackTraceElement[] stackTrace = t.getStackTrace();
        // Index 5 assumes a fixed call depth from the logging entry point to this method; changing
        // the Logger call chain moves the caller's frame.
        if (stackTrace.length <= 5) {
            throw new IllegalStateException(
                     "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        return tagFor(stackTrace[5]);
    }
}
