/*
 * Sends log calls above INFO (warn, error and assert) to the platform log, splitting long messages
 * into pieces.
 */
package com.zennora.data.open;

import android.util.Log;

import java.util.regex.Pattern;

/**
 * A {@link Logger.LogTree} implementation that logs the message via the platform's
 * {@link Log} class.
 * Only logs priorities above {@link Log#INFO}.
 * Allow long entry of log content.
 */
public class WarnLogger extends Logger.LogTree {

    private static final Pattern SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority > Log.INFO) {
            // Short messages go out in one call. Assert priority uses Log.wtf, which can have side
            // effects beyond printing.
            if (message.length() < 4000) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                } else {
                    Log.println(priority, tag, message);
                }
            } else {
                // Splits at each newline, then into chunks of at most 4000 characters, dropping
                // the newline characters. For example, 9000 characters with no newline print as
                // 4000, 4000 and 1000.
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
                    // Steps past the newline that ended this segment, so consecutive newlines
                    // produce empty parts.
                    i++;
                }
            }
        }
    }
}
