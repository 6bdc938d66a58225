/*
 * Reads the current Wi-Fi connection's SSID, BSSID and security type. getWifiInfo prefers the
 * matching saved network configuration and falls back to the live connection's BSSID. Without
 * coarse location permission it returns an empty snapshot.
 */
package com.zennora.data.open;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class WifiScanner {
    /**
     * Checks run in order and the first match decides: WPA-PSK gives 2, WPA-EAP or 802.1X gives 3,
     * a WEP key in slot 0 gives 1, else 0. A network allowing both PSK and EAP reports 2.
     */
    public static int getSecurityType(WifiConfiguration config) {
        int result = 0;

        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            result = 2;
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            result = 3;
        } else if (config.wepKeys[0] != null) {
            result = 1;
        }

        return result;
    }

    public static WifiConfiguration getConfiguration(Context ctx, WifiInfo info) {
        if (info == null) {
            return null;
        }
        if (info.getSSID() == null) {
            return null;
        }

        WifiConfiguration resultConfiguration = null;

        try {
            // Quotes are stripped on both sides so a quoted and an unquoted form of the same name
            // compare equal. The first saved network with that name wins, and any error gives
            // null.
            String ssid = stripQuotes(info.getSSID());

            WifiManager wifiMgr = (WifiManager) ctx.getSystemService("wifi");
            List<WifiConfiguration> listConfig = wifiMgr.getConfiguredNetworks();
            if (listConfig != null) {
                for (final WifiConfiguration config : listConfig) {
                    String ssid2 = stripQuotes(config.SSID);
                    if (ssid.equals(ssid2)) {
                        resultConfiguration = config;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        return resultConfiguration;
    }

    public static String stripQuotes(String str) {
        int length;
        // A quote pair is removed only when it wraps the string: "\"home\"" becomes home, while a
        // lone or one-sided quote is returned unchanged.
        if (!TextUtils.isEmpty(str) && (length = str.length()) > 1 && str.charAt(0) == '\"' && str.charAt(length - 1) == '\"') {
            return str.substring(1, length - 1);
        }
        return str;
    }

    public static boolean isValidBssid(String bssid) {
        if (bssid == null || bssid.length() == 0) {
            return false;
        }

        // The all-zero address counts as no BSSID, as do null and empty.
        if (bssid.equals("00:00:00:00:00:00")) {
            return false;
        }

        return true;
    }

    public static boolean isWifiEnabled(Context ctx) {
        try {
            // Any failure, including a missing service, reads as disabled.
            WifiManager wifiMgr = (WifiManager) ctx.getApplicationContext().getSystemService("wifi");
            return wifiMgr != null && wifiMgr.isWifiEnabled();
        } catch (Throwable t) {
            return false;
        }
    }

    public static WifiSnapshot getWifiInfo(Context ctx) {
        WifiSnapshot wInfo = new WifiSnapshot();
        if (PermissionUtils.hasCoarseLocationPermission(ctx)) {
            String ssid = "";
            String bssid = "";
            int securityLevel = 0;

            WifiManager wifiMgr = (WifiManager) ctx.getApplicationContext().getSystemService("wifi");
            WifiInfo info = null;
            try {
                info = wifiMgr.getConnectionInfo();
            } catch (Exception e) {
                Logger.e(e);
            }

            // Values come from the saved configuration. If none matches, ssid stays "" and
            // security stays 0.
            if (info != null && info.getSSID() != null) {
                WifiConfiguration config = getConfiguration(ctx, info);
                if (config != null) {
                    ssid = stripQuotes(config.SSID);
                    bssid = config.BSSID;
                    securityLevel = getSecurityType(config);
                }
            }

            // When the configuration gives no usable BSSID, the live connection's BSSID is taken,
            // but only while the Wi-Fi network reports connected.
            if (!isValidBssid(bssid)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService("connectivity");
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                    bssid = info.getBSSID();
                }
            }

            wInfo.ssid = ssid;
            wInfo.bssid = bssid;
            wInfo.securityLevel = securityLevel;
        }
        return wInfo;
    }
}
