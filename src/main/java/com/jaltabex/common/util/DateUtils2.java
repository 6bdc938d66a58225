/*
 * Holds shared time zones and formatters; formatTimestamp renders epoch milliseconds as
 * "yyyy-MM-dd HH:mm:ss" in the JVM default zone.
 */
package com.jaltabex.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils2 {
	public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");
	/**
	 * Read once at class load, so later changes to the default zone are not reflected here.
	 */
	public static final TimeZone defaultZone = TimeZone.getDefault();
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy.MM.dd");
	
	public static String formatTimestamp(long timestamp){
		return dateTimeFormat.format(new Date(timestamp));
	}
}
