package com.zennora.data.open;

import android.util.Log;

/**
 * A {@link Logger.LogTree} implementation that logs the message via the platform's
 * {@link Log} class with the tag "WKData".
 * Only logs priorities above {@link Log#DEBUG}.
 * Allow long entry of log content.
 */
public class WkDataLogger extends Logger.LogTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Drops VERBOSE and DEBUG; INFO and above are printed.
        if (priority > Log.DEBUG) {
            if (message.length() < 4000) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                } else {
                    Log.println(priority, tag, message);
                }
            } else {
                // Splits per line, then into 4000-char pieces, so logcat does not cut long
                // entries.
                int length = message.length();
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
                    // Skips the newline character between lines.
                    i++;
                }
            }
        }
    }

    @Override
    public String getTag() {
        // Fixed tag, so the stack-based tag lookup is never used.
        return "WKData";
    }
}
