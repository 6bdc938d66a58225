package com.zennora.data.open;

/**
 * data sdk config api
 */
public class WKDataConfig {
    /**
     * Plain static fields with no synchronization; other code reads them directly.
     */
    private static boolean grantLocation = true;
    private static boolean alwaysGetImei = false;

    /**
     * Set whether the location permission can apply, the default is true
     *
     * @param grant true can apply, otherwise can't apply
     */
    public static void allowGrantLocationPermission(boolean grant) {
        grantLocation = grant;
    }

    /**
     * the location permission can applied
     *
     * @return true can apply, otherwise can't apply
     */
    public static boolean isAllowGrantLocationPermission() {
        return grantLocation;
    }

    /**
     * is always get device IMEI
     *
     * @return true is always get imei
     */
    public static boolean isAlwaysGetImei() {
        return alwaysGetImei;
    }

    /**
     * set whether always get device IMEI
     * <p>Default is false</p>
     *
     * @param alwaysGet is always get imei
     */
    public static void setAlwaysGetImei(boolean alwaysGet) {
        alwaysGetImei = alwaysGet;
    }

    /**
     * set the high privacy mode
     *
     * @param highPrivacy is high privacy mode
     */
    public static void setHighPrivacy(boolean highPrivacy) {
        // The flag lives in AnalyticsFlags. For overseas installs, WKData.init sets it to true,
        // which overrides a false value set before init.
        AnalyticsFlags.highPrivacy = highPrivacy;
    }
}
