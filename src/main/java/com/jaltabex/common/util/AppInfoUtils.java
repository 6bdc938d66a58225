/*
 * Reads app and device facts: OS and app version, ANDROID_ID, Wi-Fi MAC, IMEI and serial. Lookups
 * that need a permission first call hasPermission, which asks PackageManager whether this package
 * holds it, and return "" when it does not. Most failures are printed and replaced by a default,
 * so callers receive a value instead of an exception. When telephony gives no IMEI, getPhoneImei
 * falls back to getImei, which queries system properties through getSystemProperty by running the
 * getprop command.
 */
package com.jaltabex.common.util;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jaltabex.common.anotation.RequirePermissions;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AppInfoUtils {
    private static String cachedValue = null;
    //Hash后身份标识长度，身份标识组成参加DeviceIdGenerator类
    public static int defaultIdLength = 23;

    /**
     * 获取操作系统版本号
     *
     * @return
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // Returned unchanged when the package lookup throws.
        String versionName = "0.0.0";
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Returned unchanged when the package lookup throws.
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取手机 Serial 信息
     *
     * @return
     */
    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * 依次从系统属性 persist.radio.imei、ro.ril.oem.imei、oem.device.imeicache 读取 IMEI
     *
     * @return
     */
    private static String getImei() {
        String imei = getSystemProperty("persist.radio.imei");
        // Each later property is tried only while the result is still empty. The first non-empty
        // value wins, and "" is returned when all three are empty or unreadable.
        if (TextUtils.isEmpty(imei)) {
            imei = getSystemProperty("ro.ril.oem.imei");
        }

        if (TextUtils.isEmpty(imei)) {
            imei = getSystemProperty("oem.device.imeicache");
        }

        return imei;
    }

    /**
     * 获得设备 AndroidId
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // Stays "" only for a null context; otherwise the result of Settings.Secure is returned as
        // is.
        String deviceId = "";
        if (context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 获得设备 WifiMac
     *
     * @param context
     * @return
     */
    @RequirePermissions(permission.ACCESS_WIFI_STATE)
    public static String getWifiMac(Context context) {
        String wifiMac = "";
        try {
            // A null context or a missing ACCESS_WIFI_STATE grant gives "" without querying
            // WifiManager.
            if (context == null
                    || !hasPermission(context, permission.ACCESS_WIFI_STATE)) {
                return wifiMac;
            }
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getConnectionInfo() != null)
                wifiMac = wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiMac;
    }

    /**
     * 获得设备 Imei
     *
     * @param context
     * @return
     */
    @RequirePermissions(permission.READ_PHONE_STATE)
    public static String getPhoneImei(Context context) {
        String strImei = "";
        // Telephony is asked only with a context and a granted READ_PHONE_STATE. In every other
        // case, including an empty telephony answer, the system-property fallback below is used.
        if (context != null
                && hasPermission(context, permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                strImei = tm.getDeviceId();
        }
        if (TextUtils.isEmpty(strImei)) {
            strImei = getImei();
        }

        return strImei;
    }

    /**
     * Runs "getprop <key>" as a child process and collects its whole standard output. It returns
     * "" when the command fails or prints nothing.
     */
    private static String getSystemProperty(String key) {
        String propValue = "";
        BufferedReader bufferedReader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Process process = Runtime.getRuntime().exec(String.format("getprop %s", key));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
            // The output is drained before waiting, so the child never stalls on a full output
            // pipe.
            process.waitFor();
            process.destroy();
            // trim removes the trailing newline appended after the last line.
            propValue = stringBuilder.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when exec or reading throws, so the reader is always closed if one was
            // opened.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return propValue;
    }

    public static String getPackageName(Context context) {
        String packageName = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Only NameNotFoundException is caught here, so a null context still throws; the
            // method gives "" only when the package lookup fails.
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageName;
    }

    /**
     * 判断是否有权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        // The check is made against this app's own package.
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
