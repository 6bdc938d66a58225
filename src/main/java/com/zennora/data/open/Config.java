/*
 * Holds the mutable interval, in milliseconds, between periodic MAX_DELAY ticks.
 */
package com.zennora.data.open;

public final class Config {
    /**
     * MAX_DELAY 检查间隔，单位毫秒
     */
    public static int maxDelayMillis = 10000;
}
