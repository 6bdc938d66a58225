/*
 * Builds the request parameters for upgrade calls. The constructor reads device identifiers and
 * resolves the channel ID. buildCommonParams adds app, locale, version and device fields to the
 * caller's map. The static signParams then replaces all of those fields with an AES-encrypted JSON
 * payload plus signing fields. Constructing an instance requires valid AppRegInfo from
 * UpgradeCenter.
 */
package com.elbebex.sdk.upgrade.server;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.elbebex.sdk.upgrade.core.UpgradeCenter;
import com.elbebex.sdk.upgrade.util.Md5Util2;
import com.elbebex.sdk.upgrade.util.NetworkUtil;
import com.elbebex.sdk.upgrade.util.IntentUtil;
import com.zennora.openapi.common.log.WkLog;
import com.zennora.openapi.common.utils.DeviceUtils;
import com.zennora.openapi.common.utils.WkUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class WkUpgradeServer {
    protected Context mContext;

    protected String imei;
    protected String mac;
    protected String mChannelID;

    public WkUpgradeServer(Context context) {
        mContext = context;
        imei = DeviceUtils.getIMEI(mContext);
        mac = DeviceUtils.getMac(mContext);

        // The check runs before the channel is read, so building parameters fails until init has
        // supplied complete credentials.
        if (UpgradeCenter.getAppRegInfo() == null || !UpgradeCenter.getAppRegInfo().validInfo()) {
            throw new UnsupportedOperationException("AppRegInfo is invalid");
        }
        mChannelID = UpgradeCenter.getAppRegInfo().mChannelID;
        // Channel order: the registered channel ID, then the DC_CHANNEL manifest meta-data, then
        // "".
        if (TextUtils.isEmpty(mChannelID)) {
            Bundle metaData = IntentUtil.getMetaData(mContext);
            String channelId = (metaData != null) ? metaData.getString("DC_CHANNEL") : null;
            if (channelId == null || channelId.length() == 0) {
                channelId = "";
            }
            mChannelID = channelId;
        }
    }

    public static HashMap signParams(String pid, HashMap params) {
        return fillSignedParams(pid, params);
    }

    /**
     * Replaces the given parameters with their encrypted form plus the signing fields.
     */
    private static HashMap fillSignedParams(String pid, HashMap params) {
        // The JSON snapshot must be taken before clear. The same map is then refilled and
        // returned, so the caller's map is changed in place.
        String json = new JSONObject(params).toString();
        params.clear();

        try {
            params.put("appId", UpgradeCenter.getAppRegInfo().mAppId);
            params.put("pid", pid);
            // The trimmed JSON is URI-encoded, then encrypted with the registered key and IV. If
            // encryption fails, AesEncryptor returns its input unchanged.
            params.put("ed", AesEncryptor.aesEncrypt(Uri.encode(json.trim(), "UTF-8"),
                    UpgradeCenter.getAppRegInfo().mAESKey,
                    UpgradeCenter.getAppRegInfo().mAESIV));
            params.put("et", "a");
            params.put("st", "m");
            params.put("ts", "" + System.currentTimeMillis());
            // The signature covers every field put before it, including ts, so it has to be added
            // last. An exception here is only logged, and the map keeps whatever fields were
            // already put.
            params.put("sign", Md5Util2.sign(params, UpgradeCenter.getAppRegInfo().mMD5Key));
        } catch (Exception e) {
            WkLog.e(e);
        }


        return params;
    }

    private HashMap fillCommonParams(HashMap commonParams) {
        // A non-null map is filled in place, so a caller's checkPoint stays beside the common
        // fields.
        HashMap params = commonParams != null ? commonParams : new HashMap();

        params.put("appId", UpgradeCenter.getAppRegInfo().mAppId);
        String lang = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(lang)) {
            lang = "cn";
        } else {
            // "zh" maps to "cn", any other language to "en", and an empty one to "cn"; for
            // example, a French locale gives "en".
            lang = lang.equalsIgnoreCase("zh") ? "cn" : "en";
        }
        params.put("lang", lang);

        try {
            // If the package lookup throws, the version field is simply left out.
            params.put("version", String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode));
        } catch (Exception e) {
            WkLog.e(e);
        }

        params.put("androidId", WkUtils.getAndroidId(UpgradeCenter.getContext()));
        params.put("channelId", mChannelID);
        // The IMEI is read again on each call, while mac keeps the constructor's value; a null
        // IMEI is sent as "".
        imei = DeviceUtils.getIMEI(mContext);
        params.put("imei", imei != null ? imei : "");
        params.put("mac", mac);
        params.put("netModel", NetworkUtil.getNetworkType(mContext));
        params.put("sdkVer", "2.1.5");
        params.put("os", "Android");
        params.put("osVer", Build.VERSION.RELEASE);
        params.put("osVerCode", String.valueOf(Build.VERSION.SDK_INT));
        params.put("manuf", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        // This ts goes inside the encrypted payload. fillSignedParams adds its own outer ts.
        params.put("ts", "" + System.currentTimeMillis());

        return params;
    }

    public final HashMap buildCommonParams(HashMap commonParams) {
        return fillCommonParams(commonParams);
    }
}
