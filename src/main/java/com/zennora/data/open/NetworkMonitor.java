/*
 * Builds the parameter maps sent to the server: device and network identifiers gathered from
 * system services, and an envelope that optionally encrypts a payload and always signs it. One
 * process-wide instance caches each identifier after its first non-empty read and keeps the
 * Context from setContext. Every getter and builder reads that Context, so setContext must run
 * first. Whether payloads are encrypted is fixed at construction from AnalyticsFlags.cacheEnabled.
 */
package com.zennora.data.open;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.DeviceUtils;
import com.zennora.openapi.common.utils.Md5Util;
import com.zennora.openapi.common.utils.WkUtils;
import com.zennora.openapi.common.wkid.WKID;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collect system's information
 */
public final class NetworkMonitor {
    /**
     * Cached values. Each getter re-reads its source only while its value is empty.
     */
    private String dhid;
    private String mac;
    private String networkOperator;
    private String lac;
    private String cellId;
    private String imei;

    private boolean enabled;

    private Context mContext;
    private WKCommon wkCommon = WKCommon.getInstance();
    private static NetworkMonitor instance;

    private NetworkMonitor() {
        // Read once; later changes to the flag do not affect this instance.
        this.enabled = AnalyticsFlags.cacheEnabled;
    }

    /**
     * Values are concatenated in sorted-key order with the keys left out, then the secret is
     * appended and the result hashed with MD5. Example: {"st":"m","pid":"x"} sorts to pid, st and
     * hashes "xm" plus the secret. A null value is appended as the text "null".
     */
    private static String sign(Map<String, String> map, String md5Key) {
        Object[] keyArr = map.keySet().toArray();
        Arrays.sort(keyArr);
        StringBuilder returnString = new StringBuilder();
        for (Object key : keyArr) {
            returnString.append(map.get(key));
        }
        returnString.append(md5Key);
        return Md5Util.md5(returnString.toString());
    }

    /**
     * Rejects null, empty and the 15-zero value, so getImei retries the lookup for each of them.
     */
    private boolean isValidImei(String imei) {
        if (imei == null || imei.length() == 0) {
            return false;
        }

        if ("000000000000000".equals(imei)) {
            return false;
        }

        return true;
    }

    public synchronized static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /**
     * Rewrites the caller's map in place and returns it. When enabled, the original entries are
     * serialised to JSON, URI-encoded, AES-encrypted to hex under "ed", and the map becomes that
     * envelope; otherwise the entries go as they are. "st" is added before signing, so it is
     * covered by the signature, while "sign" itself is not.
     */
    public HashMap<String, String> buildEncryptedParams(String type, HashMap<String, String> map) {
        try {
            if (enabled) {
                String json = new JSONObject(map).toString();
                map.clear();

                map.put("pid", type);
                map.put("appId", wkCommon.getAppId());
                // Reads the field directly, so it carries whatever getDhid last cached, or null if
                // getDhid has not run.
                map.put("dhid", dhid);
                map.put("verCode", WkUtils.getVersionCode(mContext) + "");
                map.put("et", "a");
                map.put("ed", AesCrypto.encryptToHex(Uri.encode(json.trim(), "UTF-8"), wkCommon.getAesKey(), wkCommon.getAesIv()));
            }
            map.put("st", "m");
            map.put("sign", sign(map, wkCommon.getMd5Key()));
        } catch (Exception e) {
            // On failure the map is returned in whatever partial state it reached.
            Logger.e(e);
        }
        return map;
    }

    /**
     * Same envelope and signature as buildEncryptedParams, except "verCode" here carries the
     * screen resolution.
     */
    public HashMap<String, String> buildParams(String type, HashMap<String, String> map) {
        try {
            if (enabled) {
                String json = new JSONObject(map).toString();
                map.clear();

                map.put("pid", type);
                map.put("appId", wkCommon.getAppId());
                map.put("dhid", dhid);
                map.put("verCode", CommonUtils.getScreenResolution(mContext));
                map.put("et", "a");
                map.put("ed", AesCrypto.encryptToHex(Uri.encode(json.trim(), "UTF-8"), wkCommon.getAesKey(), wkCommon.getAesIv()));
            }
            map.put("st", "m");
            map.put("sign", sign(map, wkCommon.getMd5Key()));
        } catch (Exception e) {
            Logger.e(e);
        }
        return map;
    }

    public void setContext(Context ctx) {
        mContext = ctx;
    }

    public String getNetworkOperator() {
        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = TelephonyUtils.getNetworkOperator(mContext);
        }
        return networkOperator;
    }

    public String getCellId() {
        if (TextUtils.isEmpty(cellId)) {
            cellId = TelephonyUtils.getCid(mContext);
        }
        return cellId;
    }

    public String getDhid() {
        if (TextUtils.isEmpty(dhid)) {
            dhid = WKID.getInstance().get(mContext);
        }
        return dhid;
    }

    public String getImei() {
        if (!isValidImei(imei)) {
            imei = ImeiHelper.getImei(mContext);
        }
        // Returns "" rather than null. Because "" fails the validity check, the lookup is retried
        // on the next call.
        return imei != null ? imei : "";
    }

    public String getLac() {
        if (TextUtils.isEmpty(lac)) {
            lac = TelephonyUtils.getLac(mContext);
        }
        return lac;
    }

    public String getMac() {
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtils.getMac(mContext);
        }
        return mac != null ? mac : "";
    }

    public HashMap<String, String> buildDeviceParams() {
        HashMap<String, String> map = new HashMap<>();

        map.put("appId", wkCommon.getAppId());
        map.put("verName", WkUtils.getVersionName(mContext));
        map.put("verCode", WkUtils.getVersionCode(mContext) + "");
        map.put("chanId", wkCommon.getChannel());
        map.put("dhid", getDhid());
        map.put("imei", getImei());
        map.put("mac", getMac());
        map.put("lang", TelephonyUtils.getLanguage());
        String netType = NetworkInfoProvider.getNetworkType(mContext);
        map.put("netModel", netType);
        // Wi-Fi details are looked up only when the network type starts with "w". Otherwise, or
        // when no snapshot comes back, both keys are sent as "", so the key set stays fixed.
        if (!TextUtils.isEmpty(netType) && netType.startsWith("w")) {
            WifiSnapshot wifiInfo = WifiScanner.getWifiInfo(mContext);
            if (wifiInfo != null) {
                map.put("capBssid", wifiInfo.bssid);
                map.put("capSsid", wifiInfo.ssid);
            } else {
                map.put("capBssid", "");
                map.put("capSsid", "");
            }
        } else {
            map.put("capBssid", "");
            map.put("capSsid", "");
        }

        // Extra identifiers are nested as one JSON string under "uhid". A failure part way keeps
        // the fields already put.
        JSONObject o = new JSONObject();
        try {
            o.put("dcVer", "3.0.1");
            o.put("aid", WkUtils.getAndroidId(mContext));
            o.put("netOperator", getNetworkOperator());
            o.put("cid", getCellId());
            o.put("lac", getLac());
            o.put("osVer", Build.VERSION.SDK_INT);
            o.put("os", "android");
            if (!TextUtils.isEmpty(AnalyticsFlags.appDeviceId)) {
                o.put("id3", AnalyticsFlags.appDeviceId);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        map.put("uhid", o.toString());

        map.put("ts", System.currentTimeMillis() + "");
        return map;
    }

    /**
     * Same shape as buildDeviceParams, but several keys carry other values. "chanId" holds the SDK
     * version string, "longi" the manufacturer, "lati" the model and "verCode" the screen
     * resolution.
     */
    public HashMap<String, String> buildLocationParams() {
        HashMap<String, String> locationMap = new HashMap<>();

        locationMap.put("appId", wkCommon.getAppId());
        locationMap.put("chanId", "3.0.1");
        locationMap.put("dhid", getDhid());
        locationMap.put("imei", getImei());
        locationMap.put("mac", getMac());
        locationMap.put("lang", TelephonyUtils.getLanguage());
        locationMap.put("longi", Build.MANUFACTURER);
        locationMap.put("lati", Build.MODEL);
        locationMap.put("verCode", CommonUtils.getScreenResolution(mContext));
        String netType = NetworkInfoProvider.getNetworkType(mContext);
        locationMap.put("netModel", netType);
        if (!TextUtils.isEmpty(netType) && netType.startsWith("w")) {
            WifiSnapshot wifiInfo = WifiScanner.getWifiInfo(mContext);
            if (wifiInfo != null) {
                locationMap.put("capBssid", wifiInfo.bssid);
                locationMap.put("capSsid", wifiInfo.ssid);
            } else {
                locationMap.put("capBssid", "");
                locationMap.put("capSsid", "");
            }
        } else {
            locationMap.put("capBssid", "");
            locationMap.put("capSsid", "");
        }

        JSONObject o = new JSONObject();
        try {
            o.put("dcVer", "3.0.1");
            o.put("aid", WkUtils.getAndroidId(mContext));
            o.put("netOperator", getNetworkOperator());
            o.put("cid", getCellId());
            o.put("lac", getLac());
            o.put("osVer", Build.VERSION.SDK_INT);
            o.put("os", "android");
            if (!TextUtils.isEmpty(AnalyticsFlags.appDeviceId)) {
                o.put("id3", AnalyticsFlags.appDeviceId);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        locationMap.put("uhid", o.toString());

        locationMap.put("ts", System.currentTimeMillis() + "");
        return locationMap;
    }

    /**
     * True on a cellular connection ("2g", "3g", "4g"); Wi-Fi ("w…") and none ("x") are not.
     */
    public boolean isMobile() {
        String type = NetworkInfoProvider.getNetworkType(mContext);
        return !type.startsWith("w") && !"x".equals(type);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
