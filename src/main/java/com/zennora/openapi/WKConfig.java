package com.zennora.openapi;

import android.app.Application;

import com.elbebex.sdk.upgrade.openapi.WKUpgrade;
import com.zennora.data.open.WKData;
import com.zennora.open.adios.WKAdios;
import com.zennora.openapi.common.WKCommon;

import java.lang.reflect.Method;

/**
 * Starts the SDKs the app uses from the four values of the native des() and the channel: keeps
 * them in WKCommon, then starts the analytics (WKData) and the upgrade check (WKUpgrade), which
 * both read them from there, and the uninstall feedback (WKAdios), which takes the app id and
 * channel.
 */
public class WKConfig {

    public static void init(Application application, String appId, String aesKey, String aesIv,
                            String md5Key, String channel) {
        WKCommon.init(application, appId, aesKey, aesIv, md5Key, channel);
        startData();
        WKUpgrade.init();
        WKAdios.init(application, appId, channel);
    }

    /**
     * WKData.init is private and nothing in its own package calls it: it is reached through
     * reflection.
     */
    private static void startData() {
        try {
            Method init = WKData.class.getDeclaredMethod("init");
            init.setAccessible(true);
            init.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("WKData.init", e);
        }
    }
}
