package com.elbebex.sdk.upgrade.util;

import com.zennora.openapi.common.log.WkLog;

import java.util.Map;

/**
 * The upgrade SDK's counters (upgrade_1001 check asked, 1004 no answer, 1005 answer read, ...).
 * They go to the SDK log.
 */
public final class UpgradeStats {

    public static void onEvent(String eventId) {
        WkLog.d("upgrade stat " + eventId);
    }

    public static void onEventWithParams(Map params, String eventId) {
        WkLog.d("upgrade stat " + eventId + " " + params);
    }
}
