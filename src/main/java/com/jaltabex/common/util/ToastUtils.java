/*
 * Shows long toasts from any thread, reusing one static Toast so a new message replaces the
 * visible text rather than queuing another. Calls off the main looper are posted to a lazily built
 * main-thread Handler held weakly; calls on it show the toast directly.
 */
package com.jaltabex.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import junit.framework.Assert;

public class ToastUtils {
	private static WeakReference<Handler> mainHandler;
	private static Toast toast;

	/**
	 * getString runs before postToast checks for null, so context must be non-null here.
	 */
	public static void showToast(final Context context, int textId) {
		postToast(context, context.getString(textId));
	}

	private static void showToastNow(final Context context,
			final CharSequence text) {
		Assert.assertNotNull(context);
		Assert.assertTrue(!TextUtils.isEmpty(text));
		if (toast != null) {
			toast.setText(text);
		} else {
			// Created once from the application context; later calls only change its text.
			toast = Toast.makeText(context.getApplicationContext(), text,
					Toast.LENGTH_LONG);
		}
		toast.show();
	}

	public static void postToast(final Context context,
			final CharSequence text) {

		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}

		if (Looper.myLooper() != Looper.getMainLooper()) {
			if (mainHandler == null) {
				mainHandler = new WeakReference<Handler>(new Handler(
						Looper.getMainLooper()));
			}
			Handler handler = mainHandler.get();
			// A collected Handler is rebuilt before the post.
			if (handler == null) {
				mainHandler = new WeakReference<Handler>(new Handler(
						Looper.getMainLooper()));
			}
			handler = mainHandler.get();
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToastNow(context, text);
				}
			});
		} else {
			showToastNow(context, text);
		}

	}
}
