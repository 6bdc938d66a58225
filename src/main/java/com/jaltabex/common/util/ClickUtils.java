/*
 * Suppresses repeated taps by keeping a last-accepted timestamp per integer type in one static
 * map; the overloads without a type use type 0, and the no-argument one uses a 200 ms interval.
 */
package com.jaltabex.common.util;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {
	private static Map<Integer, Long> lastClickTimes = new HashMap<Integer, Long>();

	private static void recordClickTime(int type, long value) {
		if (lastClickTimes == null) {
			lastClickTimes = new HashMap<Integer, Long>();
		}
		lastClickTimes.put(type, value);
	}

	public static boolean isRepeatedClick() {
		return isRepeatedClick(200);
	}

	public static boolean isRepeatedClick(int duration) {
		return isWithinInterval(0, duration);
	}

	public static boolean isWithinInterval(int type, int interval) {
		long current = System.currentTimeMillis();
		long lastClickTime = getLastClickTime(type);
		long durationSinceLastClick = current - lastClickTime;
		// With no record the last time is 0, so the first call passes. E.g. last 1000, interval
		// 200: now 1150 returns true without updating, now 1250 returns false and leaves only 1250
		// recorded.
		if (durationSinceLastClick < 0 || durationSinceLastClick > interval) {
			lastClickTimes.clear(); // 只保留当前类型的记录
			recordClickTime(type, current);
			return false;
		}
		return true;
	}

	private static long getLastClickTime(int type) {
		if (lastClickTimes == null) {
			lastClickTimes = new HashMap<Integer, Long>();
		}
		return lastClickTimes.containsKey(type) ? lastClickTimes.get(type) : 0;
	}
}
