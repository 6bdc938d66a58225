/*
 * Holds process-wide upgrade settings in static fields: a debug flag read back through
 * isWkupDebuggable, and a log switch that writes WkLog.mLevel.
 */
package com.elbebex.sdk.upgrade.build;

import com.zennora.openapi.common.log.WkLog;

public class Builder {
    public final static String VERSION = "2.1.5";
    private static boolean isWkupDebuggable = false;


    public static boolean isWkupDebuggable() {
        return isWkupDebuggable;
    }

    public static void setDebuggable(boolean debuggable) {
        Builder.isWkupDebuggable = debuggable;
    }

    /**
     * True sets WkLog.mLevel to 0 and false sets it to 5; no other level can be chosen here.
     */
    public static void setLogEnable(boolean logEnable) {
        if (logEnable) {
            WkLog.mLevel = 0;
        } else {
            WkLog.mLevel = 5;
        }
    }

}
