/*
 * A singleton that sets up the app's services in init. It passes isDev to two debug switches and
 * splits a native-supplied string into four AppConfig values. It registers a receiver that saves
 * the push client id, starts WKConfig with the AppConfig values, checks for upgrades, and listens
 * for push transfer broadcasts. getUpgradeHelper returns null until init has run.
 */
package com.jaltabex.lsaio;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elbebex.auth.openapi.BuildInfo;
import com.elbebex.sdk.upgrade.openapi.WKUpgrade;
import com.zennora.data.open.WKData;
import com.zennora.openapi.WKConfig;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.lsaio.push.TransferMessageReceiver;
import com.jaltabex.lsaio.utils.NativeUtils;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    private AppHolder appHolder;
    private UpgradeHelper upgradeHelper;

    private SdkManager() {

    }

    public void init(Application application, boolean isDev) {
        appHolder = new AppHolder(application);
        upgradeHelper = new UpgradeHelper();
        WKData.setDebugMode(isDev);
        BuildInfo.setDebuggable(isDev);

        // The native bytes are trimmed and split on '|' into id, key, secret and channel, in that
        // order. Fewer than four parts makes the indexing below throw.
        String key = new String(NativeUtils.getInstance().des());
        key = key.trim();
        String[] keys = key.split("\\|");
        AppConfig.appId = keys[0];
        AppConfig.appKey = keys[1];
        AppConfig.appSecret = keys[2];
        AppConfig.appChannel = keys[3];

        // 接收推送ID并保存
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The id is saved only while none is stored. Once a non-empty value exists, later
                // broadcasts leave it unchanged.
                String gcmId = new PreferenceStore(application).getString("pushid", "");
                if (StringUtils.isEmpty(gcmId)) {
                    gcmId = intent.getStringExtra("push_client_id");
                    new PreferenceStore(application).putString("pushid", gcmId);
                }
            }
        }, new IntentFilter("com.elbebex.push.action.GET_PUSH_ID"));
        // This call comes after AppConfig is filled, so WKConfig gets the decoded values rather
        // than nulls.
        WKConfig.init(application, AppConfig.appId, AppConfig.appKey, AppConfig.appSecret, AppConfig.appChannel, "");
        WKUpgrade.checkUpgrade();
        // 推送消息监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elbebex.push.action.TRANSFER");
        intentFilter.addAction("ext1");
        intentFilter.addAction("ext2");
        intentFilter.addAction("ext3");
        application.registerReceiver(new TransferMessageReceiver(), intentFilter);
    }

    public UpgradeHelper getUpgradeHelper() {
        return upgradeHelper;
    }
}
