package com.elbebex.sdk.upgrade.core;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.elbebex.sdk.upgrade.check.CheckUpgradeTask;
import com.elbebex.sdk.upgrade.model.UpgradeInfo;
import com.elbebex.sdk.upgrade.model.UpgradeResponse;
import com.elbebex.sdk.upgrade.openapi.AppRegInfo;
import com.elbebex.sdk.upgrade.openapi.UpgradeStateListener;
import com.elbebex.sdk.upgrade.strategy.DispatchStrategy;
import com.elbebex.sdk.upgrade.util.UpgradeCallback;
import com.zennora.openapi.common.log.WkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The upgrade SDK's hub: it runs the checks, keeps the upgrade offered at each check point,
 * starts the strategy chain for it and carries the screens' and the download's messages to the
 * strategies waiting for them. Its state lives from init() on; the checks and messages run on
 * the main thread.
 */
public class UpgradeCenter {
    private static UpgradeCenter instance;

    private final Context context;
    private final AppRegInfo appRegInfo;
    private final Map<String, UpgradeInfo> upgradeInfos = new HashMap<>();
    private final Set<String> checking = new HashSet<>();
    private final List<MessageHandler> handlers = new ArrayList<>();
    private UpgradeStateListener stateListener;
    private boolean mobileDownloadAllowed;

    private UpgradeCenter(Context context, AppRegInfo appRegInfo) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appRegInfo = appRegInfo;
    }

    public static void init(Context context, AppRegInfo info) {
        instance = new UpgradeCenter(context, info);
    }

    public static UpgradeCenter getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.context;
    }

    public static AppRegInfo getAppRegInfo() {
        return instance.appRegInfo;
    }

    /**
     * Asks the server for check point checkPoint unless a check of it is under way (isForce asks
     * anyway). A newer version is kept for the check point and, unless isSilent, offered through
     * the strategies its style names.
     */
    public void checkUpgrade(final String checkPoint, boolean isForce, final boolean isSilent) {
        if (!checking.add(checkPoint) && !isForce) {
            WkLog.d("check already running for " + checkPoint);
            return;
        }
        new CheckUpgradeTask(checkPoint, new UpgradeCallback() {
            @Override
            public void onCheckResult(UpgradeResponse response) {
                checking.remove(checkPoint);
                UpgradeInfo info = toUpgradeInfo(response);
                if (info == null || !"0".equals(info.retCd) || TextUtils.isEmpty(info.downloadUrl)) {
                    WkLog.d("no upgrade for " + checkPoint);
                    upgradeInfos.remove(checkPoint);
                    return;
                }
                upgradeInfos.put(checkPoint, info);
                if (!isSilent) {
                    new DispatchStrategy(info.style, checkPoint).execute();
                }
            }
        }).execute();
    }

    public static UpgradeInfo getUpgradeInfo(String checkPoint) {
        return instance.upgradeInfos.get(checkPoint);
    }

    public static UpgradeInfo toUpgradeInfo(UpgradeResponse response) {
        if (response == null) {
            return null;
        }
        UpgradeInfo info = new UpgradeInfo();
        info.retCd = response.retCd;
        info.retMsg = response.retMsg;
        info.checkPoint = response.checkPoint;
        info.alertTitle = response.alertTitle;
        info.alertMessage = response.alertMessage;
        info.confirmString = response.confirmString;
        info.cancelString = response.cancelString;
        info.style = response.style;
        info.processStyle = response.processStyle;
        info.downloadUrl = response.downloadUrl;
        info.apkMD5 = response.apkMD5;
        info.apkSize = response.apkSize;
        info.seq = response.seq;
        info.versionCode = response.versionCode;
        info.versionName = response.versionName;
        return info;
    }

    public static UpgradeStateListener getStateListener() {
        return instance.stateListener;
    }

    public static void setStateListener(UpgradeStateListener listener) {
        instance.stateListener = listener;
    }

    public static void registerHandler(MessageHandler handler) {
        if (!instance.handlers.contains(handler)) {
            instance.handlers.add(handler);
        }
    }

    public static void unregisterHandler(MessageHandler handler) {
        instance.handlers.remove(handler);
    }

    /**
     * Hands msg to each registered handler that still waits for msg.what, once.
     */
    public static void sendMessage(Message msg) {
        for (MessageHandler handler : new ArrayList<>(instance.handlers)) {
            if (handler.getWhats().remove(msg.what)) {
                handler.handleMessage(msg);
            }
        }
    }

    /**
     * Whether the apk may be downloaded over mobile data without asking: once the user has
     * agreed on the warning screen, until the process ends.
     */
    public static boolean isMobileDownloadAllowed() {
        return instance.mobileDownloadAllowed;
    }

    public static void setMobileDownloadAllowed(boolean allowed) {
        instance.mobileDownloadAllowed = allowed;
    }
}
