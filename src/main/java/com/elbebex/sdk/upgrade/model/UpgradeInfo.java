package com.elbebex.sdk.upgrade.model;

/**
 * The upgrade offered at a check point, as the strategies, the screens and the app read it.
 */
public class UpgradeInfo extends UpgradeResponse {

    /**
     * The name the apk is saved under in the Download folder: one name per announced file.
     */
    public String getApkFileName() {
        return versionCode + "_" + apkMD5 + ".apk";
    }
}
