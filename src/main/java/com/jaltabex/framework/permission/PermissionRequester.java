/*
 * Lets an Activity request permissions in one call by passing everything straight to
 * PermissionActivity.start, which does all the work.
 */
package com.jaltabex.framework.permission;

import android.app.Activity;

public class PermissionRequester {
    public static void request(Activity activity,
                               String[] permissions, int requestCode, PermissionCallback callback){
        PermissionActivity.start(activity, permissions, requestCode, callback);
    }
}
