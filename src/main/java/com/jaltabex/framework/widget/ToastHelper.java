/*
 * Shows short text messages in a custom toast layout centered on screen, reusing one static Toast
 * for every call.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltabex.framework.R;

public class ToastHelper {

    private static Toast toast;
    private static TextView messageView;

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence message) {
        // Null contexts and empty text are skipped; the cached Toast is built from the application
        // context, not the caller's.
        if (context != null && !TextUtils.isEmpty(message)) {
            showToast(context.getApplicationContext(), message.toString(), Toast.LENGTH_SHORT);
        }
    }

    private static void showToast(final Context context, String text, int duration) {
        // 自定义ToastView
        View contentView = LayoutInflater.from(context).inflate(R.layout.framework_layout_toast, null);
        // The Toast, its gravity and its duration are set only on first use; later calls inflate a
        // fresh layout, swap it in with setView and show again, so the first call's duration
        // applies to all.
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
        }

        messageView = (TextView) contentView.findViewById(R.id.tv_message);
        messageView.setText(text);
        toast.setView(contentView);
        toast.show();
    }
}
