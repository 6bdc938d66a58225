/*
 * Process-wide setup run once per process start. It stores itself as a static instance, splits a
 * record from NativeUtils on "|" into app id and three keys, fills AppInfo with channel, device
 * id, screen size, version and image cache path, and initialises WKConfig with them. It then loads
 * a page script from assets and registers receivers for the push id, push transfer messages and JS
 * login and pay results. AppState must be filled before WKConfig.init reads it.
 */
package com.zennora.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;

import com.zennora.mall.a.AppInfo;
import com.zennora.mall.a.AppState;
import com.zennora.mall.c.TabView;
import com.zennora.mall.javascript.JavaScriptBridgeReceiver;
import com.zennora.mall.push.TransferMessageReceiver;
import com.zennora.mall.utils.CacheStore;
import com.zennora.mall.utils.DeviceInfo;
import com.zennora.mall.utils.FileUtils;
import com.zennora.mall.utils.NativeUtils;
import com.zennora.mall.utils.ScreenUtils;
import com.zennora.mall.utils.StringUtils;
import com.zennora.openapi.WKConfig;

import java.io.File;
import java.io.IOException;

public class Application extends android.app.Application {

    public static String userAgent = "";
    public static Application instance;
    /**
     * One shared receiver instance, registered below for both the login and pay result actions.
     */
    public static JavaScriptBridgeReceiver jsReceiver = new JavaScriptBridgeReceiver();
    static boolean initialized;
    public TabView[] receivers;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        byte[] bMingWen = NativeUtils.des();
        // Bytes are decoded with the platform default charset and trimmed; the pipe is escaped
        // because a bare "|" in a regex matches the empty string.
        String _mingwen = new String(bMingWen).trim();
        String _items[] = _mingwen.split("\\|");

        // At least four fields are needed; fewer throws ArrayIndexOutOfBoundsException here.
        AppState.appId = _items[0];
        AppState.aesKey = _items[1];
        AppState.aesIv = _items[2];
        AppState.md5Key = _items[3];

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only the first push id is kept; later broadcasts do not overwrite a stored one.
                if (StringUtils.isEmpty(CacheStore.getString(context, "pushId", null))) {
                    CacheStore.putString(context, "pushId", intent.getStringExtra("push_client_id"));
                }
            }
        }, new IntentFilter("com.elbebex.push.action.GET_PUSH_ID"));
        AppInfo.channel = DeviceInfo.getMetaData(this, "channel");
        AppInfo.deviceId = DeviceInfo.getDeviceId(this);
        final Point size = ScreenUtils.getScreenSize(this);
        AppInfo.screenWidth = size.x;
        AppInfo.screenHeight = size.y;
        AppInfo.versionName = DeviceInfo.getVersionName(this);
        // The path ends in "/" so file names can be appended directly.
        AppInfo.webImagesDir = Application.instance.getCacheDir() + File.separator + "web_images/";


        WKConfig.init(this, AppState.appId, AppState.aesKey, AppState.aesIv, AppState.md5Key, AppInfo.channel);



        String jspage = null;
        try {
            // If the asset cannot be read, the trace is printed and startup continues with no
            // injected script; SecondActivity checks for the key before using it.
            jspage = FileUtils.readStream(Application.instance.getAssets().open("insertjs/onPageFinished.js"));
            if(jspage != null){
                jspage = StringUtils.normalize(jspage);
                AppState.injectScripts.put("onPageFinished", jspage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elbebex.push.action.TRANSFER");
        intentFilter.addAction("ext1");
        intentFilter.addAction("ext2");
        intentFilter.addAction("ext3");
        registerReceiver(new TransferMessageReceiver(), intentFilter);


        // Static flag keeps jsReceiver from being registered more than once.
        if(!initialized) {
            initialized = true;
            this.registerReceiver(jsReceiver, new IntentFilter("com.zennora.mall.JS_LOGIN_CODE"));
            this.registerReceiver(jsReceiver, new IntentFilter("com.zennora.mall.JS_PAY_CODE"));
        }

        AppInfo.deviceModel = DeviceInfo.getDeviceModel(this);
    }
}
