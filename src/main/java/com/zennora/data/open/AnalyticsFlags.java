/*
 * Holds the SDK's process-wide switches and timing values as static fields. applyMode rewrites a
 * group of them together, and rebuilds the loggers, when the reporting mode changes. The interval
 * getters derive their results from the private fastReport flag, so they follow whichever mode was
 * applied last. EventSender reads mode and altProtocol on every upload attempt to choose the
 * request type.
 */
package com.zennora.data.open;

import android.content.Context;

public class AnalyticsFlags {
    public static final int MODE_PRODUCTION = 0;
    public static final int MODE_TEST = 1;
    public static final int MODE_SYNC_TEST = 2;

    /**
     * The mode recorded for readers, which can differ from the value passed to applyMode: input 2
     * records MODE_TEST and input 3 records MODE_SYNC_TEST.
     */
    public static int mode = MODE_PRODUCTION;

    /**
     * The last value passed to applyMode; starting at -1 makes the first call always apply.
     */
    static int currentMode = -1;

    private static boolean fastReport = false;
    public static boolean debugOutput = false;
    public static String appDeviceId;
    static boolean realtimeEnabled;
    static boolean batchEnabled;
    static boolean retryEnabled;
    public static boolean overseas = false;
    public static boolean altProtocol = true;
    public static boolean highPrivacy = false;

    /**
     * Switches the SDK reads. Nothing in this version sets them, so they keep these values: the
     * dcdau report runs, uploads go uncompressed to the production host of the old domain, the
     * periodic and screen-state collectors stay off, and the reachability probe uses the domestic
     * DNS hosts.
     */
    static boolean activityMonitorEnabled = true;
    static boolean periodicCollectEnabled = false;
    static boolean periodicCollectSuppressed = false;
    static boolean screenStateEnabled = false;
    static boolean onlineConfigOption = false;
    static boolean compressUpload = false;
    static boolean useNewDomain = false;
    static int serverMode = 0;

    /**
     * Each getter returns milliseconds; for example the session timeout is 2000 with fastReport
     * set and 60000 otherwise.
     */
    public static long getSessionTimeout() {
        return fastReport ? 2 * 1000L : 60 * 1000L;
    }

    public static long getRetryInterval() {
        return fastReport ? 60 * 1000L : 30 * 60 * 1000L;
    }

    public static long getUploadInterval() {
        return fastReport ? 15 * 60 * 1000L : 7 * 24 * 60 * 60 * 1000L;
    }

    public static long getCacheExpiry() {
        return fastReport ? 2 * 60 * 1000L : 7 * 24 * 60 * 60 * 1000L;
    }

    public static long getMinInterval() {
        // A customInterval other than -1 replaces both defaults, 5000 ms fast and 30000 ms normal.
        return customInterval == -1 ? (fastReport ? 5 * 1000L : 30 * 1000L) : customInterval;
    }

    private static long customInterval = -1;
    public static boolean cacheEnabled = true;
    public static boolean guardEnabled = false;

    static void applyMode(int mode, Context ctx) {
        // Passing the current mode again does nothing, so repeated calls do not add duplicate
        // loggers.
        if (currentMode != mode) {
            // Loggers are rebuilt from scratch: the mode's own logger is added first, then the
            // error reporter after the switch.
            Logger.clearLoggers();

            switch (mode) {
                case MODE_PRODUCTION:
                    AnalyticsFlags.mode = MODE_PRODUCTION;
                    fastReport = false;
                    debugOutput = false;
                    realtimeEnabled = true;
                    batchEnabled = true;
                    retryEnabled = true;
                    Config.maxDelayMillis = 10000;
                    Logger.addLogger(new WarnLogger());
                    break;

                case MODE_TEST:
                    AnalyticsFlags.mode = MODE_TEST;
                    fastReport = false;
                    debugOutput = true;
                    realtimeEnabled = false;
                    batchEnabled = false;
                    retryEnabled = false;
                    Config.maxDelayMillis = 1000;

                    Logger.addLogger(new WkDataLogger());
                    break;

                case MODE_SYNC_TEST:
                    AnalyticsFlags.mode = MODE_TEST;
                    fastReport = true;
                    debugOutput = false;
                    realtimeEnabled = true;
                    batchEnabled = true;
                    retryEnabled = true;
                    Config.maxDelayMillis = 1000;

                    Logger.addLogger(new LogcatLogger());
                    break;

                // Input 3 has no named constant; it keeps fast timings, batching and retry but
                // turns realtime off.
                case 3:
                    AnalyticsFlags.mode = MODE_SYNC_TEST;
                    fastReport = true;
                    debugOutput = false;
                    realtimeEnabled = false;
                    batchEnabled = true;
                    retryEnabled = true;
                    Config.maxDelayMillis = 1000;

                    Logger.addLogger(new LogcatLogger());
                    break;
                // An unknown mode changes no flags, but the loggers are still reset to just the
                // error reporter and the value is remembered in currentMode.
                default:
                    break;
            }

            Logger.addLogger(new ErrorReporter2(ctx));

            AnalyticsFlags.currentMode = mode;
        }
    }
}
