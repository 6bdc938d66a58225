/*
 * Android helpers that read the app's manifest meta-data, start an activity and show a long toast.
 * The first two catch any exception and log it through WkLog. So an intent with no matching
 * activity, or a failed package lookup, gives null or does nothing instead of crashing.
 */
package com.elbebex.sdk.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.zennora.openapi.common.log.WkLog;

public final class IntentUtil {

    /**
     * The application's meta-data from the manifest, or null.
     */
    public static Bundle getMetaData(Context context) {
        try {
            // metaData is itself null when the manifest declares no meta-data, so callers must
            // check for null in both cases.
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            WkLog.e(e);
            return null;
        }
    }

    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            WkLog.e(e);
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
