package com.zennora.data.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.wkid.WKID;

import java.util.Map;

/**
 * 数据采集分析统计 API
 */
public class WKData {
    /**
     * Stays null until init() runs; setDebugMode uses that null to decide between applying a mode
     * now and storing it in pendingMode.
     */
    private static Context appContext;
    private static EventTracker dataManager = new EventTracker();
    /**
     * Mode requested before init; init() applies it once a context exists. Defaults to production.
     */
    private static int pendingMode = AnalyticsFlags.MODE_PRODUCTION;

    /**
     * Internal entry point for WKDataExt. Sends a non-custom event, with -1 meaning no duration
     * was given.
     */
    static void logEvent(String id, Map<String, String> args) {
        dispatchEvent(false, id, args, -1);
    }

    /**
     * get the SDK device id
     *
     * @param ctx context
     * @return the SDK device id
     */
    public static String getSDKDeviceId(Context ctx) {
        String deviceId = null;
        if (ctx == null) {
            Logger.log("WKData", "getSDKDeviceId context is null");
        } else {
            deviceId = WKID.getInstance().get(ctx);
        }
        return deviceId;
    }

    /**
     * get the SDK version
     *
     * @return the SDK version
     */
    public static String getSDKVersion() {
        return "3.0.1";
    }

    /**
     * appContext must be set before applyMode, because applyMode passes the context to the error
     * reporter logger. Overseas installs are forced into high privacy here; this method never
     * turns it off.
     */
    private static synchronized void init() {
        WKCommon common = WKCommon.getInstance();
        appContext = common.getApplication().getApplicationContext();

        AnalyticsFlags.applyMode(pendingMode, appContext);

        AnalyticsFlags.overseas = common.isOverSea();
        if (common.isOverSea()) {
            // 针对海外地区，开启高隐私模式
            WKDataConfig.setHighPrivacy(true);
        }

        dataManager.init(common.getApplication());
    }

    static EventTracker getDataManager() {
        return dataManager;
    }

    /**
     * dispatch common events
     *
     * @param custom is the event is custom
     * @param id     fun id
     * @param args   the arguments
     * @param time   the value passed by the caller, -1 if not given
     */
    private static void dispatchEvent(final boolean custom, final String id,
                                      final Map<String, String> args, final long time) {
        // A null or empty id is dropped with a warning and nothing is queued.
        if (TextUtils.isEmpty(id)) {
            Log.w("WKData", "onEvent funId is null");
        } else {
            // The timestamp is taken on the caller's thread, so the event records when it was
            // raised rather than when the executor gets to it.
            final long tp = System.currentTimeMillis();
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    dataManager.dispatchEvent(custom, id, args, tp, time);
                }
            });
        }
    }

    /**
     * With no context yet, the mode is only stored and init() applies it later; of several calls
     * before init, only the last takes effect.
     */
    private static void setMode(int mode, Context ctx) {
        if (ctx == null) {
            pendingMode = mode;
        } else {
            AnalyticsFlags.applyMode(mode, ctx);
        }
    }

    /**
     * App 标识符， 全局唯一标示终端(手机).
     *
     * @param id App 标识符
     */
    public static void setAppDeviceId(String id) {
        // Null or empty clears the override. A whitespace-only id trims to empty and leaves the
        // previous value in place rather than clearing it.
        if (TextUtils.isEmpty(id)) {
            // 恢复默认
            AnalyticsFlags.appDeviceId = null;
        } else {
            if (!TextUtils.isEmpty(id)) {
                id = id.trim();

                if (!TextUtils.isEmpty(id)) {
                    AnalyticsFlags.appDeviceId = id;
                }
            }
        }
    }

    /**
     * set debug mode
     *
     * @param debugMode debug mode
     */
    public static void setDebugMode(boolean debugMode) {
        if (debugMode) setMode(AnalyticsFlags.MODE_TEST, appContext);
        else setMode(AnalyticsFlags.MODE_PRODUCTION, appContext);
    }

    /**
     * 页面结束
     *
     * @param page 页面名
     */
    public static void onPageEnd(final String page) {
        if (TextUtils.isEmpty(page)) {
            Log.w("WKData", "onPageEnd page is null");
        } else {
            final long tp = System.currentTimeMillis();
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    WKData.getDataManager().trackPageEnd(page, tp);
                }
            });
        }
    }

    /**
     * 页面开始
     *
     * @param page 页面名
     */
    public static void onPageStart(final String page) {
        if (TextUtils.isEmpty(page)) {
            Logger.w("WKData", "onPageStart page is null");
        } else {
            final long tp = System.currentTimeMillis();
            TaskExecutor.execute(new SafeTask() {
                @Override
                public void execute() {
                    WKData.getDataManager().trackPageStart(page, tp);
                }
            });
        }
    }

    /**
     * submit a normal event
     *
     * @param eventID event id
     */
    public static void onEvent(String eventID) {
        onEvent(eventID, null);
    }

    /**
     * submit a normal event
     *
     * @param eventID event id
     * @param params  event parameters
     */
    public static void onEvent(String eventID, Map<String, String> params) {
        // -1 marks that no duration was given.
        onEvent(eventID, params, -1);
    }

    /**
     * submit a normal event with duration
     *
     * @param eventID  event id
     * @param params   event parameters
     * @param duration event duration
     */
    public static void onEvent(String eventID, Map<String, String> params, long duration) {
        // custom = true separates public onEvent calls from internal logEvent calls.
        dispatchEvent(true, eventID, params, duration);
    }
}
