/*
 * Holds the app's registration credentials. validInfo requires a non-empty app ID, AES key, AES IV
 * and MD5 key, but not a channel ID.
 */
package com.elbebex.sdk.upgrade.openapi;

import android.text.TextUtils;

public class AppRegInfo {

    public String mAppId;
    public String mAESKey;
    public String mAESIV;
    public String mMD5Key;
    public String mChannelID;

    public boolean validInfo() {
        return !(TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAESKey) || TextUtils.isEmpty(mAESIV) || TextUtils
                .isEmpty(mMD5Key));
    }

}
