/*
 * Static entry point that passes the activity, permission names, request code and callback
 * straight to PermissionActivity.start, adding no logic.
 */
package com.jaltabex.framework.permission;

import android.app.Activity;

/**
 * 封装了{@link PermissionActivity}的调用
 * <p>
 * 代理 PermissionActivity
 */
public class PermissionHelper {

    public static void request(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        PermissionActivity.start(activity, permissions, requestCode, callback);
    }
}
