/*
 * Thin facade over UpgradeApi that reads the credentials, channel and Application from the
 * WKCommon singleton. init does nothing when WKCommon has no instance, and any exception during
 * setup is only logged. In both cases later check or listener calls throw from UpgradeApi's init
 * guard.
 */
package com.elbebex.sdk.upgrade.openapi;

import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.log.WkLog;

public class WKUpgrade {

    private static final String TAG = "WKUpgrade";

    public static void checkUpgrade() {
        UpgradeApi.checkUpgrade();
    }

    /**
     * Uses check point "init" and force false, the same defaults as
     * UpgradeApi.checkUpgrade(boolean).
     */
    public static void checkUpgrade(boolean isSilent) {
        UpgradeApi.checkUpgrade("init", isSilent);
    }

    public static UpgradeInfo getUpgradeInfo() {
        return UpgradeApi.getUpgradeInfo("init");
    }

    public static void init() {
        if (WKCommon.getInstance() != null) {
            try {
                AppRegInfo appRegInfo = new AppRegInfo();
                appRegInfo.mAppId = WKCommon.getInstance().getAppId();
                appRegInfo.mAESKey = WKCommon.getInstance().getAesKey();
                appRegInfo.mAESIV = WKCommon.getInstance().getAesIv();
                appRegInfo.mMD5Key = WKCommon.getInstance().getMd5Key();
                appRegInfo.mChannelID = WKCommon.getInstance().getChannel();
                UpgradeApi.init(WKCommon.getInstance().getApplication(), appRegInfo);
            } catch (Exception e) {
                WkLog.d(TAG, e.toString());
            }
        }
    }

    public static void registUpgradeStateListener(UpgradeStateListener l) {
        UpgradeApi.registUpgradeStateListener(l);
    }

    public static void unRegistUpgradeStateListener() {
        UpgradeApi.unRegistUpgradeStateListener();
    }

}
