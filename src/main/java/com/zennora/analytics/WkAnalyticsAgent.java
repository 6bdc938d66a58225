/*
 * Static facade that turns app calls for payments, purchases, sign-in, rewards, page views and
 * custom events into string maps and hands them to one shared AnalyticsCore on a TaskRunner task.
 * The time is read on the calling thread before the task is queued. A signed-in user id is held
 * statically and added as "$uid" to most built-in events. Parameters from onPayStart are kept per
 * order id so the later success, error or cancel event repeats them and then drops the entry. A
 * debug level requested before initialize is remembered and applied once initialize supplies a
 * context.
 */
package com.zennora.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennora.openapi.common.WKCommon;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WkAnalyticsAgent {
    /**
     * Application context set by initialize; while it is null, applyDebugMode only remembers the
     * requested level.
     */
    private static Context context;
    /**
     * The one core that receives every event from this class and, through getCore, from
     * WkMultiProcessAgentService.
     */
    private static AnalyticsCore core = new AnalyticsCore();
    /**
     * Level saved by applyDebugMode when no context exists yet; initialize applies it, and it
     * defaults to 0.
     */
    private static int pendingDebugMode = 0;
    /**
     * Set by onProfileSignIn and cleared by onProfileSignOff; the pay, purchase, reward, use and
     * charge events read it.
     */
    private static String userId;
    /**
     * onPayStart parameters keyed by order id, removed by the first success, error or cancel for
     * that id; ConcurrentHashMap allows puts and removes from different threads.
     */
    private static Map<String, Map<String, String>> payParams = new ConcurrentHashMap<>();

    @Deprecated
    public static void onCharge(final double amount) {
        // Negative amounts drop the event silently; zero is still recorded.
        if (amount < 0.0) {
            return;
        }
        final Map<String, String> params = new HashMap<>(2);
        // Double.toString gives "9.5" for 9.5 and "10.0" for 10.
        params.put("amount", Double.toString(amount));
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        trackEvent("$charge", params);
    }

    @Deprecated
    public static void onEvent(final String s, final Map<String, String> map, final long value) {
        // Custom events pass flag true and the caller's value, while built-in events use false and
        // -1 through trackEvent.
        dispatchEvent(true, s, map, value);
    }

    @Deprecated
    public static void onPageEnd(final String page) {
        if (TextUtils.isEmpty(page)) {
            Log.w("WKData", "onPageEnd page is null");
            return;
        }
        // The time is taken here, not inside the task, so it marks the call rather than when the
        // queue reaches it.
        final long time = System.currentTimeMillis();
        TaskRunner.execute(new Task() {
            @Override
            public void run() {
                WkAnalyticsAgent.core.onPageEnd(page, time);
            }
        });
    }

    @Deprecated
    public static void onPageStart(final String page) {
        if (TextUtils.isEmpty(page)) {
            Log.w("WKData", "onPageStart page is null");
            return;
        }
        final long time = System.currentTimeMillis();
        TaskRunner.execute(new Task() {
            @Override
            public void run() {
                WkAnalyticsAgent.core.onPageStart(page, time);
            }
        });
    }

    @Deprecated
    public static void onPayCancel(final String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        final Map<String, String> params = new HashMap<>(2);
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        // The saved start map is merged after "$uid" is set, so its values win on shared keys: a
        // "$uid" stored at pay start replaces the current one. Removing the entry means a second
        // completion for the same order gets only orderId and the current user.
        if (payParams.containsKey(orderId)) {
            Map<String, String> map2 = payParams.get(orderId);
            if (map2 != null) {
                params.putAll(map2);
            }
            payParams.remove(orderId);
        }
        trackEvent("$paycancel", params);
    }

    @Deprecated
    public static void onPayError(final String orderId, final String label) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        final Map<String, String> params = new HashMap<>(3);
        params.put("orderId", orderId);
        // A null label is stored as-is; HashMap accepts null values.
        params.put("label", label);
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        if (payParams.containsKey(orderId)) {
            Map<String, String> map = payParams.get(orderId);
            if (map != null) {
                params.putAll(map);
            }
            payParams.remove(orderId);
        }
        trackEvent("$payerror", params);
    }

    @Deprecated
    public static void onPayStart(final String orderId, final double amount, final String item, final int number, final int n) {
        // Both a negative amount and an empty order id return before anything is stored or
        // tracked.
        if (amount < 0.0) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        final Map<String, String> params = new HashMap<>(6);
        params.put("cash", Double.toString(amount));
        params.put("item", item);
        // Integers become strings by concatenation, e.g. 3 becomes "3".
        params.put("number", "" + number);
        params.put("source", "" + n);
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        // Stored before tracking so a completion call can find it; the same map object is both
        // saved and sent.
        payParams.put(orderId, params);
        trackEvent("$paystart", params);
    }

    @Deprecated
    public static void onPaySuccess(final String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        final Map<String, String> params = new HashMap<>(2);
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        if (payParams.containsKey(orderId)) {
            Map<String, String> map = payParams.get(orderId);
            if (map != null) {
                params.putAll(map);
            }
            payParams.remove(orderId);
        }
        trackEvent("$paysuccess", params);
    }

    @Deprecated
    public static void onProfileSignIn(final String value, final String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.w("WKData", "onProfileSignIn userId is empty");
            return;
        }
        // Stored before the login event so every later event carries this id.
        WkAnalyticsAgent.userId = uid;
        final Map<String, String> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(value)) {
            params.put("provider", value);
        }
        params.put("$uid", uid);
        trackEvent("$login", params);
    }

    @Deprecated
    public static void onProfileSignOff() {
        final Map<String, String> params = new HashMap<>(1);
        // Sends whatever id is held at that moment, then clears it after the event is queued.
        params.put("$uid", WkAnalyticsAgent.userId);
        trackEvent("$logout", params);
        WkAnalyticsAgent.userId = null;
    }

    @Deprecated
    public static void onPurchase(final String item, final int n, final double amount) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        if (amount < 0.0) {
            return;
        }
        final Map<String, String> params = new HashMap<>(4);
        params.put("item", item);
        params.put("number", "" + n);
        params.put("amount", Double.toString(amount));
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        trackEvent("$purchase", params);
    }

    @Deprecated
    public static void onRegister(final String value, final String uid) {
        if (TextUtils.isEmpty(uid)) {
            Log.w("WKData", "onRegisterUser userId is empty");
            return;
        }
        final Map<String, String> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(value)) {
            params.put("provider", value);
        }
        params.put("$uid", uid);
        trackEvent("$register", params);
    }

    @Deprecated
    public static void onReward(final double amount, final String reason) {
        if (amount < 0.0) {
            return;
        }
        final Map<String, String> params = new HashMap<>(3);
        params.put("reason", reason);
        params.put("amount", Double.toString(amount));
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        trackEvent("$reward", params);
    }

    @Deprecated
    public static void onUse(final String item, final int n) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        final Map<String, String> params = new HashMap<>(3);
        params.put("item", item);
        params.put("number", "" + n);
        if (!TextUtils.isEmpty(userId)) {
            params.put("$uid", userId);
        }
        trackEvent("$use", params);
    }

    @Deprecated
    public static void setAppDeviceId(final String appDeviceId) {
        // Null or empty input clears the override; whitespace-only input trims to empty and leaves
        // the previous value unchanged.
        if (TextUtils.isEmpty(appDeviceId)) {
            AgentConfig.appDeviceId = null;
            return;
        }
        if (!TextUtils.isEmpty(appDeviceId)) {
            final String trim = appDeviceId.trim();
            if (!TextUtils.isEmpty(trim)) {
                AgentConfig.appDeviceId = trim;
            }
        }
    }

    @Deprecated
    public static void setDebugMode(boolean b) {
        // true maps to 1 and false to 0; isDebugEnable treats only 1 as enabled.
        int n;
        if (b) {
            n = 1;
        }
        else {
            n = 0;
        }
        applyDebugMode(n, WkAnalyticsAgent.context);
    }

    /**
     * Package-private switches read back through isInDbFailureMock and isRealtimeDebugEnable.
     */
    static void setDbFailureMock(boolean dbFailureMock) {
        AgentConfig.dbFailureMock = dbFailureMock;
    }

    static void setRealtimeDebug(boolean realtimeDebug) {
        AgentConfig.realtimeDebug = realtimeDebug;
    }

    static void triggerError() {
        try {
            // Deliberately out of bounds to raise a self-test error
            int n = (new int[3])[4];
        }
        catch (Throwable t) {
            // The exception is caught and reported rather than rethrown, so this call never
            // propagates it.
            ErrorReporter.report(t, "TriggerSelfError");
        }
    }

    /**
     * Called through setDebugMode with the stored context, so calls made before initialize take
     * the deferred path.
     */
    static void applyDebugMode(final int n, final Context context) {
        if (context == null) {
            WkAnalyticsAgent.pendingDebugMode = n;
            return;
        }
        AgentConfig.setDebugLevel(n, context);
    }

    @Deprecated
    public static synchronized void initialize(final Application application, final String s, final String s2, final String s3, final String s4, final String s5) {
        // The context is stored first, so setDebugMode calls after this apply at once.
        WkAnalyticsAgent.context = application.getApplicationContext();
        AgentConfig.setDebugLevel(WkAnalyticsAgent.pendingDebugMode, application.getApplicationContext());
        // The five strings are forwarded in order: app id, AES key, AES IV, MD5 key, channel, as
        // init supplies them from WKCommon.
        core.init(application, s, s2, s3, s4, s5);
    }

    private static synchronized void init() {
        final WKCommon instance = WKCommon.getInstance();
        initialize(instance.getApplication(), instance.getAppId(), instance.getAesKey(), instance.getAesIv(), instance.getMd5Key(), instance.getChannel());
    }

    static boolean isDebugEnable() {
        return AgentConfig.debugLevel == 1;
    }

    static boolean isInDbFailureMock() {
        return AgentConfig.dbFailureMock;
    }

    static boolean isRealtimeDebugEnable() {
        return AgentConfig.realtimeDebug;
    }

    /**
     * Built-in events carry flag false and value -1, which separates them from onEvent calls.
     */
    private static void trackEvent(final String s, final Map<String, String> map) {
        dispatchEvent(false, s, map, -1L);
    }

    private static void dispatchEvent(final boolean b, final String s, final Map<String, String> map, final long l) {
        // An empty event name is logged and dropped before any task is queued.
        if (TextUtils.isEmpty(s)) {
            Log.w("WKData", "onEvent funId is null");
            return;
        }
        final long time = System.currentTimeMillis();
        TaskRunner.execute(new Task() {
            @Override
            public void run() {
                WkAnalyticsAgent.core.onEvent(b, s, map, time, l);
            }
        });
    }

    static AnalyticsCore getCore() {
        return WkAnalyticsAgent.core;
    }
}
