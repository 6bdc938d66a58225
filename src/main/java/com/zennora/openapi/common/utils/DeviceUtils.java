/*
 * Reads the telephony device id and the Wi-Fi MAC address through their system services. A missing
 * service, missing connection info or any Throwable, such as a SecurityException when the
 * permission is absent, yields null instead of an error.
 */
package com.zennora.openapi.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device identifiers the SDKs report. Each gives null when the system refuses or has none.
 */
public class DeviceUtils {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        try {
            // The service is looked up on the application context, not on whatever Context the
            // caller passed in.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Throwable e) {
            return null;
        }
    }
}
