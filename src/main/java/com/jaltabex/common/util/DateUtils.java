/*
 * Formats and parses dates with SimpleDateFormat, splits dash-separated strings into parts, and
 * renders millisecond counts as a countdown. Each method builds its own formatter, so no formatter
 * is shared between calls or threads.
 */
package com.jaltabex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public final class DateUtils {
    public static String formatTimestamp(Long timestamp) {
        // Uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null timestamp throws NullPointerException when it is unboxed.
        return formatter.format(new Date(timestamp.longValue()));
    }

    public static String getFirstPart(String upgradeTime) {
        // StringTokenizer skips empty tokens, so "v1--beta" still yields "v1" and then "beta". A
        // string with fewer parts than requested throws NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(upgradeTime, "-");
        return tokenizer.nextToken();
    }

    public static String getSecondPart(String upgradeTime) {
        StringTokenizer tokenizer = new StringTokenizer(upgradeTime, "-");
        // For example, "v1-beta-3" gives "beta" here and "3" from getThirdPart.
        tokenizer.nextToken();
        return tokenizer.nextToken();
    }

    public static String getThirdPart(String upgradeTime) {
        StringTokenizer tokenizer = new StringTokenizer(upgradeTime, "-");
        tokenizer.nextToken();
        tokenizer.nextToken();
        return tokenizer.nextToken();
    }

    /**
     * Get formatted displayTime stamp.
     * 
     * @return String
     */
    public static String formatTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date).trim();
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date).trim();
    }

    public static Date parseDate(String sDate, String pattern) {
        Date date = null;

        // The pattern is applied in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            // A ParseException is swallowed, so null means the text did not match the pattern.
            date = dateFormat.parse(sDate);
        } catch (ParseException e) {

        }

        return date;
    }

    /**
     * A remaining time as "HH:mm:ss", hours not capped at 24: 90,061,000 ms gives "25:01:01".
     */
    public static String formatCountdown(long millis) {
        // Negative input clamps to zero. For example, -1500 ms becomes -1 second, then 0, and
        // prints "00:00:00".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
