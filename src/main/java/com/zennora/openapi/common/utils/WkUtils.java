package com.zennora.openapi.common.utils;

import android.content.Context;
import android.provider.Settings;

public class WkUtils {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
