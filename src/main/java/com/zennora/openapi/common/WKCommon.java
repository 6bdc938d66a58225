package com.zennora.openapi.common;

import android.app.Application;

/**
 * The values the SDKs share, kept by WKConfig.init: the application, the four keys from the
 * native des() and the channel. getInstance() is null until WKConfig.init has run.
 */
public class WKCommon {

    private static WKCommon instance;

    private final Application application;
    private final String appId;
    private final String aesKey;
    private final String aesIv;
    private final String md5Key;
    private final String channel;

    WKCommon(Application application, String appId, String aesKey, String aesIv, String md5Key, String channel) {
        this.application = application;
        this.appId = appId;
        this.aesKey = aesKey;
        this.aesIv = aesIv;
        this.md5Key = md5Key;
        this.channel = channel;
    }

    public static WKCommon getInstance() {
        return instance;
    }

    public static void init(Application application, String appId, String aesKey, String aesIv, String md5Key, String channel) {
        instance = new WKCommon(application, appId, aesKey, aesIv, md5Key, channel);
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getAesIv() {
        return aesIv;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * The store serves one country; no setting marks it as overseas.
     */
    public boolean isOverSea() {
        return false;
    }
}
