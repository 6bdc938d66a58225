/*
 * Sizes thread pools from the processor count and checks the platform API level.
 */
package com.jaltabex.common.util;

import android.os.Build;

import javax.security.auth.x500.X500Principal;

public class SystemConfig {
	public final static int poolSize = getDefaultPoolSize();

	public static int getDefaultPoolSize() {
		return getBoundedPoolSize(8);
	}

	public static int getBoundedPoolSize(final int max) {
		// Twice the processors plus one, capped at max: 2 processors give 5, while 4 give 9, which
		// the default cap turns into 8.
		final int n = Runtime.getRuntime().availableProcessors() * 2 + 1;
		return n > max ? max : n;
	}

	public static boolean hasAndroidApi8() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	private static final X500Principal debugSignature = new X500Principal(
			"CN=Android Debug,O=Android,C=US");

}
