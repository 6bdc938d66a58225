/*
 * Logs an event's fun id, and each parameter too when the app is debuggable, then passes the fun
 * id and the live parameter map to WKData.onEvent.
 */
package com.jaltabex.framework.bi;

import com.zennora.data.open.WKData;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.core.EnvManager;

import java.util.Map;
import java.util.Set;

public class BIReporter {
    public static void report(BIEvent biEvent) {
        LogUtils.info("buried", biEvent.funId);
        // Empty maps skip the per-entry logging.
        if (EnvManager.getInstance().isDebuggable()
                && !biEvent.getParams().isEmpty()) {// debug下打印参数
            Set<Map.Entry<String, String>> entries = biEvent.getParams()
                    .entrySet();
            for (Map.Entry<String, String> entry : entries) {
                LogUtils.info("buried params", entry.getKey() + " : "
                        + entry.getValue());
            }
        }
        WKData.onEvent(biEvent.funId, biEvent.getParams());
    }
}
