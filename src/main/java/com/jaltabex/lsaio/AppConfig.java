/*
 * Static holders filled by SdkManager.init; every field stays null until it runs.
 */
package com.jaltabex.lsaio;

// 由 SdkManager 从本地库解出的配置
public class AppConfig {
    public static String appId = null;
    public static String appKey = null;
    public static String appSecret = null;

    public static String appChannel = null;
}
