/*
 * Sets up the push and data SDKs once for the app through an eagerly created singleton. init must
 * run first: it stores the Application, creates the UpgradeHelper, sets debug flags and fills
 * SdkConfig from the native config string. It then registers a push-id receiver, resolves the
 * channel, starts WKConfig and registers TransferMessageReceiver. getUpgradeHelper returns null
 * until init has run.
 */
package com.jaltabex.lsaio;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elbebex.auth.openapi.BuildInfo;
import com.zennora.data.open.WKData;
import com.zennora.openapi.WKConfig;
import com.zennora.openapi.common.utils.WkUtils;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.lsaio.push.TransferMessageReceiver;
import com.jaltabex.lsaio.utils.NativeUtils;

public class LsaioManager {

    private static final LsaioManager instance = new LsaioManager();
    private ApplicationHolder applicationHolder;

    private UpgradeHelper upgradeHelper;

    private LsaioManager() {
    }

    public static LsaioManager getInstance() {
        return instance;
    }

    public void init(Application application, boolean isDebug) {
        applicationHolder = new ApplicationHolder(application);
        upgradeHelper = new UpgradeHelper();

        WKData.setDebugMode(isDebug);
        BuildInfo.setDebuggable(isDebug);

        // Native config holds four values separated by '|'
        String configStr = new String(NativeUtils.getInstance().des()).trim();
        // split takes a regular expression, so the pipe is escaped; fewer than four fields throws
        // ArrayIndexOutOfBoundsException below, and any extra fields are ignored.
        String[] configs = configStr.split("\\|");
        SdkConfig.appId = configs[0];
        SdkConfig.appKey = configs[1];
        SdkConfig.appSecret = configs[2];
        SdkConfig.appToken = configs[3];


        /*wifi相应的操作*/
        BroadcastReceiver mClientIdGetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String mWifiClientId;
                // Keeps only the first push client id: once a non-empty value is stored, later
                // broadcasts leave it unchanged.
                if (StringUtils.isEmpty(new PreferenceStore(application).getString("pushid", ""))) {
                    mWifiClientId = intent.getStringExtra("push_client_id");
                    new PreferenceStore(application).putString("pushid", mWifiClientId);
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.elbebex.push.action.GET_PUSH_ID");
        // Each init call registers new receivers on the Application, so calling init twice means
        // two receivers handle every matching broadcast.
        application.registerReceiver(mClientIdGetReceiver, filter);
        String channel = new PreferenceStore(application).getString("s_a_c_c", "");
        // The channel comes from manifest meta-data only while nothing is cached under s_a_c_c,
        // and is stored there afterwards.
        if (StringUtils.isEmpty(channel)) {
            channel = WkUtils.getMetaDataValue("DC_CHANNEL", application);
            new PreferenceStore(application).putString("s_a_c_c", channel);
        }
        WKConfig.init(application, SdkConfig.appId, SdkConfig.appKey, SdkConfig.appSecret, SdkConfig.appToken, channel);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.elbebex.push.action.TRANSFER");
        filter2.addAction("ext1");
        filter2.addAction("ext2");
        filter2.addAction("ext3");
        TransferMessageReceiver receiver2 = new TransferMessageReceiver();
        application.registerReceiver(receiver2, filter2);
    }

    public UpgradeHelper getUpgradeHelper() {
        return upgradeHelper;
    }
}
