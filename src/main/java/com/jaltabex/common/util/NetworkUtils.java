/*
 * Reports whether the active network is connected, by asking ConnectivityManager for the active
 * NetworkInfo. A static table maps integer subtype codes to three category numbers, and it is
 * filled once when the class loads.
 */
package com.jaltabex.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {

	private static final Map<Integer, Integer> networkTypeMap = new HashMap<>();

	static {
		// 移动网络子类型 -> 网络类别
		networkTypeMap.put(0, 1);
		networkTypeMap.put(1, 1);
		networkTypeMap.put(2, 1);
		networkTypeMap.put(3, 2);
		networkTypeMap.put(4, 1);
		networkTypeMap.put(5, 2);
		networkTypeMap.put(6, 2);
		networkTypeMap.put(12, 2);
		networkTypeMap.put(7, 1);
		networkTypeMap.put(8, 2);
		networkTypeMap.put(9, 2);
		networkTypeMap.put(10, 2);
		networkTypeMap.put(11, 1);
		networkTypeMap.put(14, 2);
		networkTypeMap.put(15, 2);
		networkTypeMap.put(16, 1);
		networkTypeMap.put(17, 2);
		networkTypeMap.put(13, 3);
		networkTypeMap.put(18, 3);
		networkTypeMap.put(19, 3);
	}

	private static boolean isInfoConnected(NetworkInfo info) {
		// A null info, meaning no active network, counts as not connected.
		return (info == null ? false : info.isConnected());
	}

	public static boolean isNetworkConnected(Context context) {
		// The context must be non-null; only the network info itself is null-checked.
		NetworkInfo activeNetwork = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return isInfoConnected(activeNetwork);
	}

}
