/*
 * Runs the app's startup logic on behalf of the Tinker application shell. onBaseContextAttached
 * installs MultiDex and then Bugly's Tinker hook; onCreate runs the full setup only in the main
 * process and logs how long it took. initForMainProcess first fills the two static fields that
 * getMyApplication and getContext return, then sets up EnvManager, NetworkMonitor, logging,
 * ARouter, Bugly, Fresco and Tangram in that order, followed by a daily preference reset and two
 * analytics reports. Outside the main process both static fields stay null.
 */
package com.jaltabex.lsstore;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.zennora.openapi.common.utils.WkUtils;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.fresco.FrescoConfig;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.http.NetworkMonitor;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Keep
public class MainApplicationLike extends DefaultApplicationLike {
    /**
     * Set only by initForMainProcess, so they are null in any other process and before onCreate
     * has run; the static getters return them as they are.
     */
    private static Context mContext;
    private static MainApplication mApplication;


    public MainApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime,
                               Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before Bugly's Tinker setup so that classes in secondary dex files
        // can be loaded by the steps that follow.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        // Start time for the log at the end, which covers super.onCreate plus the main-process
        // setup.
        long thenTime = Calendar.getInstance().getTimeInMillis();
        super.onCreate();
        // Other processes of the app get no setup at all; only their process name is logged.
        if (AppInfo.isMainProcess(getApplication())) {
            initForMainProcess();
        } else {
            Log.e("APP", AppInfo.getProcessName(getApplication()) + ", NOT Store process");
        }
        Log.d("APP", "initAop, spend=" + (Calendar.getInstance().getTimeInMillis() - thenTime) + "ms");
    }

    public static MainApplication getMyApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    private void initForMainProcess() {
        // The static fields are filled first because initARouter passes mApplication to
        // ARouter.init and initFresco and initTangram read getContext().
        mContext = getApplication();
        mApplication = (MainApplication) getApplication();
        // EnvManager is set up before initLog, initARouter and initBugly, which all read its
        // isDebuggable flag.
        EnvManager.getInstance().init(getApplication());
        NetworkMonitor.getInstance().register(getApplication());
        initLog();
        initARouter();
        initBugly();
        initFresco();
        initTangram();
        initRefreshLayout();
        checkNewDay();
        BiReporter.reportBackground();
        biFontScale();
    }

    private void biFontScale() {
        float fontScale = getApplication().getResources().getConfiguration().fontScale;
        // The scale is sent as text, so a scale of 1.15 is reported as "1.15".
        new BIData(BIDevFunID.SYS_INFO).put("fontScale", String.valueOf(fontScale)).send();
    }

    private void checkNewDay() {
        String lastDay = new PreferenceStore(getApplication()).getString("LAST_START_DAY", "");
        // A fixed locale keeps the pattern's output in the same form on every device, so the
        // comparison with the stored string stays valid.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        // The first start on a new calendar day finds a different stored string, saves today and
        // resets s_k_s_t to 0; later starts that day match and change nothing.
        if (!lastDay.equals(day)) {
            new PreferenceStore(getApplication()).put("LAST_START_DAY", day);
            new PreferenceStore(getApplication()).put("s_k_s_t", 0);
        }
    }

    private void initARouter() {
        // ARouter's logging and debug mode are only turned on in debuggable builds.
        if (EnvManager.getInstance().isDebuggable()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        registerRouteTables();
        ARouter.init(mApplication);
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files, or through register calls its
     * Gradle plugin writes into LogisticsCenter. This host has neither, so the tables are handed to
     * that register step by name before init. A table whose module is not in the build is skipped.
     */
    private void registerRouteTables() {
        String[] tables = {"Root$$arouterapi", "Providers$$arouterapi", "Root$$app",
                "Root$$store_framework", "Providers$$store_framework", "Root$$store_goods", "Providers$$store_goods",
                "Root$$store_chart", "Providers$$store_chart", "Root$$store_user", "Providers$$store_user"};
        for (String table : tables) {
            try {
                // The method is looked up again for every table, so if it cannot be found each of
                // the eleven tables logs its own warning.
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                // Each name gets the ARouter routes package prefix, so "Root$$app" is registered
                // as com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            } catch (ReflectiveOperationException e) {
                // A reflective failure on one table is logged and skipped; the remaining tables
                // and ARouter.init still run.
                Log.w("APP", "route table not registered: " + table);
            }
        }
    }

    private void initBugly() {
        // The channel comes from preferences first; when none is stored it is read with
        // WkUtils.getMetaDataValue for BUGLY_APP_CHANNEL and cached, and an empty result means the
        // lookup repeats on the next start.
        String channel = new PreferenceStore(getApplication()).getString("s_a_c_c", "");
        if (StringUtils.isEmpty(channel)) {
            channel = WkUtils.getMetaDataValue("BUGLY_APP_CHANNEL",getApplication());
            new PreferenceStore(getApplication()).put("s_a_c_c", channel);
        }
        // Bugly's debug flag follows EnvManager's debuggable flag.
        Bugly.setAppChannel(getApplication(), channel);
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", EnvManager.getInstance().isDebuggable());
    }

    private void initRefreshLayout() {
    }

    private void initLog() {
        // LogUtils output is on only in debuggable builds.
        LogUtils.setEnabled(EnvManager.getInstance().isDebuggable());
    }

    private void initFresco() {
        long thenTime = Calendar.getInstance().getTimeInMillis();
        Fresco.initialize(getContext(), FrescoConfig.create(getApplication()));
        // Logs the wall-clock milliseconds spent in Fresco.initialize.
        Log.d("APP", "initFresco, spent=" + (Calendar.getInstance().getTimeInMillis() - thenTime) + "ms");
    }

    private void initTangram() {
        // 注册IInnerImageSetter实现
        TangramBuilder.init(getContext(), new IInnerImageSetter() {
            // Tangram hands image loading to Fresco; the cast relies on SimpleDraweeView.class
            // being passed below as the image view type.
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE imageView, @Nullable String url) {
                // 使用imageView进行图片加载
                ImageLoader.loadThumbnail((SimpleDraweeView) imageView, url);
            }
        }, SimpleDraweeView.class);
    }

}
