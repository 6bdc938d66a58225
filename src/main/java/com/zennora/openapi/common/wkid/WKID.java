/*
 * Provides a per-install device id as a singleton. It checks a static cache first, then a
 * SharedPreferences record holding a 32-character id followed by its MD5, and otherwise generates
 * an id from the MD5 of ANDROID_ID or of a random UUID. A freshly made id is cached and written
 * back in the same id-plus-MD5 layout.
 */
package com.zennora.openapi.common.wkid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.zennora.openapi.common.utils.Md5Util;

import java.util.UUID;

public class WKID {
    private static final WKID instance = new WKID();
    private static Object lock = new Object();
    /**
     * Static, so every caller shares it; once it holds a non-blank value, preferences are not read
     * again.
     */
    private static String cachedId = null;

    private WKID() {
    }

    public static WKID getInstance() {
        return instance;
    }

    /**
     * Returns null only when ctx is null and nothing is cached yet.
     */
    public synchronized String get(Context ctx) {
        String deviceID = null;
        if (cachedId != null && !TextUtils.isEmpty(cachedId.trim())) {
            deviceID = cachedId;
        } else if (ctx != null) {
            SharedPreferences prefs = ctx.getSharedPreferences("__wk_agent_dhid", Context.MODE_PRIVATE);
            String oData = prefs.getString("dhid", "");
            boolean isValid = false;
            // A valid record is exactly 64 characters, and its second half must equal the MD5 of
            // the first half. Any other stored value is ignored and replaced.
            if (!TextUtils.isEmpty(oData) && oData.length() == 64) {
                String id = oData.substring(0, 32);
                String sign = oData.substring(32);
                if (Md5Util.md5(id).equals(sign)) {
                    isValid = true;
                }
            }
            if (isValid) {
                deviceID = oData.substring(0, 32);
                cachedId = deviceID;
            } else {
                // The id is checked again under the lock before a new one is generated.
                synchronized (lock) {
                    if (!TextUtils.isEmpty(cachedId)) {
                        deviceID = cachedId;
                    } else {
                        String androidId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
                        String doString = "";
                        // doString starts empty, so a non-empty ANDROID_ID always becomes "-"
                        // followed by that id. For example, "abc" is hashed as "-abc".
                        if (null != androidId && androidId.length() > 0) {
                            if (TextUtils.isEmpty(doString)) {
                                doString = doString + "-";
                            }
                            doString = doString + androidId;
                        }
                        if (doString.length() > 0) {
                            doString = Md5Util.md5(doString);
                        } else {
                            // Without ANDROID_ID the id is random. It stays stable only through
                            // the stored record and the static cache.
                            doString = Md5Util.md5(UUID.randomUUID().toString());
                        }
                        cachedId = doString;
                        if (!TextUtils.isEmpty(doString)) {
                            deviceID = cachedId;
                            // Stored as the id followed by its own MD5, the layout the validity
                            // check above expects.
                            prefs.edit().putString("dhid", doString + Md5Util.md5(doString)).apply();
                        }
                    }
                }
            }
        }
        return deviceID;
    }
}
