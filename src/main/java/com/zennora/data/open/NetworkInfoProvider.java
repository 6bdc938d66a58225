/*
 * Classifies the device's active network connection into short tags. "x" covers no context, a
 * missing permission, no active or connected network, any other transport, an unlisted mobile
 * subtype and any failure. Wi-Fi gives "w" plus the channel frequency when location permission
 * allows reading it, else a bare "w". Mobile gives a generation tag from "2g" to "4g". Two further
 * checks report whether a network is connected or connecting and whether it is still only
 * connecting.
 */
package com.zennora.data.open;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Iterator;

public class NetworkInfoProvider {
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "x";
        }
        try {
            // Without ACCESS_NETWORK_STATE the active network cannot be read, so the result is
            // "x".
            if (context.getPackageManager()
                    .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                            context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return "x";
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return "x";
            }
            if (info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return getWifiFrequencyTag(context);
                }
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return getMobileNetworkClass(info.getSubtype());
                }
            }
        } catch (Throwable ig) {
            ;
        }
        return "x";
    }

    /**
     * Frequency needs coarse location permission, else a bare "w". SDK 21 and up read it from
     * WifiInfo, e.g. "w2437". Older versions look up the scan result whose SSID matches.
     */
    private static String getWifiFrequencyTag(Context context) {
        if (!PermissionUtils.hasCoarseLocationPermission(context)) {
            return "w";
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            if (wifiManager == null) {
                return "w";
            } else {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (Build.VERSION.SDK_INT >= 21) {
                        return "w" + wifiInfo.getFrequency();
                    } else {
                        String ssid = wifiInfo.getSSID();
                        if (ssid != null && ssid.length() > 2) {
                            // The SSID arrives in double quotes, e.g. "\"Home\"" becomes "Home";
                            // the length check keeps at least one character between them.
                            ssid = ssid.substring(1, ssid.length() - 1);
                            Iterator iterator = wifiManager.getScanResults().iterator();

                            ScanResult result;
                            // Returns the frequency of the first scan result with that SSID, or
                            // "w" when none matches.
                            do {
                                if (!iterator.hasNext()) {
                                    return "w";
                                }

                                result = (ScanResult) iterator.next();
                            } while (!result.SSID.equals(ssid));

                            return "w" + result.frequency;
                        } else {
                            return "w";
                        }
                    }
                } catch (Throwable ignore) {
                    return "w";
                }
            }
        }
    }

    /**
     * Returns true whenever the state cannot be checked: null context, no ConnectivityManager,
     * missing permission or an exception.
     */
    public static boolean isNetworkConnectedOrConnecting(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null && context.getPackageManager()
                        .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    return info != null && info.isConnectedOrConnecting();
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        return true;
    }

    /**
     * True only while a connection is being set up but not yet connected; the same unchecked cases
     * also return true.
     */
    public static boolean isNetworkConnecting(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null && context.getPackageManager()
                        .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    return info != null && info.isConnectedOrConnecting() && !info.isConnected();
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        return true;
    }

    /**
     * Maps a mobile subtype to a generation tag; any subtype not listed maps to "x".
     */
    private static String getMobileNetworkClass(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "x";
        }
    }
}
