/*
 * Loads registered config items from preferences, then asks the TaiChi remote config service for
 * fresh values. init sets each item from its stored value or its default, calls the item's
 * listener, points TaiChiApi at an environment-dependent server and starts it with a device id. On
 * a change callback, each remote value is written to preferences and sent as an analytics event,
 * but items and listeners see it only on the next init. Items must be registered before init for
 * their stored values to load.
 */
package com.jaltabex.framework.taichi;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.taichi.TaiChiApi;
import com.elbebex.taichi.listener.ConfigChangeListener;
import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.log.TaiChiLogCallback;
import com.zennora.openapi.common.wkid.WKID;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.framework.env.LSEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaiChiManager {

    List<ConfigItem> configs = new CopyOnWriteArrayList<>();

    private TaiChiManager() {
    }

    public static TaiChiManager getInstance() {
        return Holder.instance;
    }

    /**
     * Needs DaguanConfig.create to have run, because getInstance returns null before that.
     */
    public static String getDaguanValue() {
        return DaguanConfig.getInstance().getValue();
    }

    /**
     * The holder class builds the instance when getInstance first touches Holder, so creation is
     * lazy and guarded by class initialization.
     */
    private static class Holder {
        private static TaiChiManager instance = new TaiChiManager();
    }

    private static String getTaichiUrl() {
        // A store.server system property replaces the host in every environment. Without it,
        // release uses the first default host, and beta, alpha and delta use the test host. The
        // preset value covers an environment that matches none of the branches.
        String taichiUrl = System.getProperty("store.server", "https://config.example") + "/alps/fcompb.pgs";
        if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            taichiUrl = System.getProperty("store.server", "https://config.example") + "/alps/fcompb.pgs";
        } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
            taichiUrl = System.getProperty("store.server", "https://config-test.example") + "/alps/fcompb.pgs";
        } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
            taichiUrl = System.getProperty("store.server", "https://config-test.example") + "/alps/fcompb.pgs";
        } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_DELTA)) {
            taichiUrl = System.getProperty("store.server", "https://config-test.example") + "/alps/fcompb.pgs";
        }
        return taichiUrl;
    }

    public TaiChiManager register(ConfigItem item) {
        // An item registered again under its key, as each MainActivity start does, replaces the
        // earlier one, so init no longer calls back the listener of an earlier activity.
        for (ConfigItem registered : configs) {
            // The list is a CopyOnWriteArrayList, so removing during this loop is allowed; the
            // loop walks a snapshot.
            if (registered.getKey().equals(item.getKey())) {
                configs.remove(registered);
            }
        }
        configs.add(item);
        return this;
    }

    public void init(final Context context) {
        try {
            // 默认值
            for (ConfigItem item : configs) {
                // A key that was never stored yields the item's default, for example "1" for
                // daguan.
                String v = new PreferenceStore(context).get(item.getKey(), item.getDefaultValue());
                item.setValue(v);

                LogUtils.log("TaiChi", "load from sp " + item.getKey() + ":" + item.getValue());
                // A null listener throws here, and the outer catch then ends init, so later items
                // and TaiChiApi.init are skipped.
                item.listener.onValueChanged(item.getKey(), v);
            }

            TCLog.setLevel(0);
            com.elbebex.taichi.TaiChiApi.serverUrl = getTaichiUrl();
            LogUtils.log("TaiChi", "taichiUrl=>" + com.elbebex.taichi.TaiChiApi.serverUrl);

            final long start = System.nanoTime();
            // Uses the WKID id and falls back to AppInfo's device id when that id is null or
            // empty.
            String dhid = WKID.getInstance().get(context);
            if (TextUtils.isEmpty(dhid)) {
                dhid = AppInfo.getDeviceId(context);
            }
            LogUtils.log("taichi", "dhid=" + dhid);

            ConfigChangeListener listener = new ConfigChangeListener() {
                @Override
                public void onConfigChanged(boolean success) {
                    final long end = System.nanoTime();

                    // Gives the duration in milliseconds from just before the device id lookup
                    // until this callback; for example, 250,000,000 ns gives "250.0".
                    new BIData(BIDevFunID.NET_INFO).put("type", "dur").put("url", com.elbebex.taichi.TaiChiApi.serverUrl).put("dur", String.valueOf((end - start) / 1000000D)).send();

                    for (ConfigItem item : configs) {
                        // The success flag is not checked, so every registered item is read and
                        // saved either way.
                        String v = TaiChiApi.getString(item.getKey(), item.getDefaultValue());
                        item.saveToPrefs(context, item.getKey(), v);

                        LogUtils.log("TaiChi", "onConfigChanged: from taichi" + item.getKey() + ":" + v);
                        // This event uses AppInfo's device id, which can differ from the dhid
                        // passed to TaiChiApi.
                        new BIData(BIDevFunID.TAICHI_INFO)
                                .put("dhid", AppInfo.getDeviceId(context))
                                .put("key", item.getKey())
                                .put("value", v)
                                .put("userId", AccountManager.instance.getUserId())
                                .send();
                    }
                }
            };

            String TAICHI_APPID = "YOUR_TAICHI_APP_ID";
            String TAICHI_KEY = "YOUR_TAICHI_KEY";
            String TAICHI_IV = "YOUR_TAICHI_IV";

            // The change listener is the only link back to the items; the log callback only writes
            // library log lines through LogUtils.
            TaiChiApi.init(context, TAICHI_APPID, TAICHI_KEY, TAICHI_IV, dhid, "default", "1000", listener, null, new TaiChiLogCallback() {
                @Override
                public void upload(String s) {
                    LogUtils.log("TaiChi", "upload: s=>" + s);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("TaiChi", e.fillInStackTrace().toString());
        }
    }

}
