/*
 * Returns the IMEI from DeviceUtils, or returns null without calling it when PermissionUtils
 * reports no phone-state permission.
 */
package com.zennora.data.open;

import android.content.Context;

import com.zennora.openapi.common.utils.DeviceUtils;

public class ImeiHelper {

    public static String getImei(Context context) {
        if (!PermissionUtils.hasPhoneStatePermission(context)) {
            return null;
        }

        return DeviceUtils.getIMEI(context);
    }
}
