/*
 * Chooses the upload endpoint and its event code from runtime flags and the current network type.
 */
package com.zennora.data.open;

public class UrlBuilder {
    /**
     * compressUpload takes precedence over network type; otherwise mobile and non-mobile networks
     * get different paths.
     */
    private static String appendPath(String base) {
        return AnalyticsFlags.compressUpload ? String.format("%s%s", new Object[]{base, "/dc/fcompb.pgs"}) : NetworkMonitor.getInstance().isMobile() ? String.format("%s%s", new Object[]{base, "/dc/fa.sec"}) : String.format("%s%s", new Object[]{base, "/dc/fa.scmd"});
    }

    public static String eventCode(boolean isMobile) {
        return isMobile ? "00500103" : "00500101";
    }

    /**
     * A set store.server system property overrides every default below; defaults differ only by
     * useNewDomain and by serverMode 1, which selects the test hosts.
     */
    public static String getUrl() {
        String url = System.getProperty("store.server", "http://sdk.example");
        if (AnalyticsFlags.useNewDomain) {
            url = System.getProperty("store.server", "https://data.example");
        }
        if (AnalyticsFlags.serverMode == 1) {
            url = System.getProperty("store.server", "http://test-sdk.example");
            if (AnalyticsFlags.useNewDomain) {
                url = System.getProperty("store.server", "http://test-data.example");
            }
        }
        return appendPath(url);
    }

    public static String getAlternateUrl() {
        String url = System.getProperty("store.server", "http://203.0.113.10");
        if (AnalyticsFlags.serverMode == 1) {
            url = System.getProperty("store.server", "http://test-sdk.example");
        }
        return appendPath(url);
    }

    public static String getEventCode() {
        // Tests compressUpload before network type, the same precedence appendPath uses.
        return AnalyticsFlags.compressUpload ? "00500104" : eventCode(NetworkMonitor.getInstance().isMobile());
    }
}
