/*
 * Static slots for the four values that LsaioManager.init splits from the native config.
 */
package com.jaltabex.lsaio;

public class SdkConfig {
    public static String appId = null;
    public static String appKey = null;
    public static String appSecret = null;
    public static String appToken = null;
}
