/*
 * Sends a BIData event to the WKData analytics library, first logging its code and, in debuggable
 * builds with a non-empty map, each key-value pair.
 */
package com.jaltabex.framework.analytics;

import com.zennora.data.open.WKData;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.core.EnvManager;

import java.util.Map;

public class BIReporter {
    public static void report(BIData biData) {
        LogUtils.info("buried", biData.funId);
        if (EnvManager.getInstance().isDebuggable() && !biData.getParams().isEmpty()) {
            for (Map.Entry entry : biData.getParams().entrySet()) {
                LogUtils.info("buried params", entry.getKey() + " : " + entry.getValue());
            }
        }

        WKData.onEvent(biData.funId, biData.getParams());
    }
}
