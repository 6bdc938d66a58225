/*
 * Builds argument maps for payment, purchase, account and in-game currency events, and hands each
 * to WKData.logEvent under a fixed $-prefixed id. Most methods add the current user id from
 * SessionTracker when one is set. onPayStart stores its arguments by order id in pendingExtras,
 * and onPaySuccess, onPayCancel or onPayError merge them into their own event and drop the entry,
 * so the outcome event carries the start details. onProfileSignIn and onProfileSignOff also update
 * the tracked user after logging.
 */
package com.zennora.data.open;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * extended api of data sdk
 */
public class WKDataExt {

    /**
     * Keyed by order id; an order that never gets an outcome call keeps its entry here.
     */
    private static Map<String, Map<String, String>> pendingExtras
            = new HashMap<String, Map<String, String>>();

    /**
     * 支付来源（支付方式）
     */
    public final static class PaySource {
        /**
         * Values passed as source to onPayStart, which stores them as decimal strings.
         */
        public final static int GooglePlay = 1;
        public final static int Alipay = 2;
        public final static int Unipay = 3;
        public final static int Tenpay = 4;
        public final static int ChinaMobile = 5;
        public final static int ChinaUnicom = 6;
        public final static int ChinaTelecom = 7;
        public final static int Paypal = 8;
        public final static int Shengpay = 9;
    }

    /**
     * 充值
     *
     * @param amount 充值金额
     */
    public static void onCharge(double amount) {
        // A negative amount is dropped silently; zero is still reported.
        if (amount < 0) {
            return;
        }
        Map<String, String> args = new HashMap<String, String>(2);
        // Double.toString gives, for example, "6.0" for 6.
        args.put("amount", Double.toString(amount));

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        WKData.logEvent("$charge", args);
    }


    /**
     * 充值/购买 取消
     *
     * @param orderId 充值订单 ID
     */
    public static void onPayCancel(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        Map<String, String> args = new HashMap<String, String>(2);
        args.put("orderId", orderId);

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        // Merged after orderId and $uid, so the start entry's values win on shared keys; for
        // example, the user id stored at start replaces a newer one.
        if (pendingExtras.containsKey(orderId)) {
            if (pendingExtras.get(orderId) != null) {
                args.putAll(pendingExtras.get(orderId));
            }
            pendingExtras.remove(orderId);
        }

        WKData.logEvent("$paycancel", args);
    }

    /**
     * 充值/购买 失败
     *
     * @param orderId 充值订单 ID
     */
    public static void onPayError(String orderId, String errorLabel) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        Map<String, String> args = new HashMap<String, String>(3);
        args.put("orderId", orderId);
        // errorLabel is stored as given, even when null.
        args.put("label", errorLabel);

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        if (pendingExtras.containsKey(orderId)) {
            if (pendingExtras.get(orderId) != null) {
                args.putAll(pendingExtras.get(orderId));
            }
            pendingExtras.remove(orderId);
        }

        WKData.logEvent("$payerror", args);
    }

    /**
     * 充值/购买 开始
     *
     * @param orderId     充值订单 ID
     * @param cash        充值/购买 的金额
     * @param sourceName  物品名
     * @param sourceValue 物品数量
     * @param source      支付来源
     */
    public static void onPayStart(String orderId, double cash, String sourceName, int sourceValue, int source) {
        // A negative cash value or an empty order id drops the call before anything is stored.
        if (cash < 0 || TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> args = new HashMap<String, String>(6);
        args.put("cash", Double.toString(cash));
        args.put("item", sourceName);
        args.put("number", "" + sourceValue);
        args.put("source", "" + source);
        args.put("orderId", orderId);

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        // The same map is stored and logged; a second start for the same order id replaces the
        // first entry.
        pendingExtras.put(orderId, args);

        WKData.logEvent("$paystart", args);
    }

    /**
     * 充值/购买 成功
     *
     * @param orderId 充值订单 ID
     */
    public static void onPaySuccess(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        Map<String, String> args = new HashMap<String, String>(2);
        args.put("orderId", orderId);

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        if (pendingExtras.containsKey(orderId)) {
            if (pendingExtras.get(orderId) != null) {
                args.putAll(pendingExtras.get(orderId));
            }
            pendingExtras.remove(orderId);
        }

        WKData.logEvent("$paysuccess", args);
    }

    /**
     * 登录
     *
     * @param method 登录方式
     * @param userId 用户ID
     */
    public static void onProfileSignIn(String method, String userId) {
        // An empty id logs a warning and skips both the event and the user update.
        if (TextUtils.isEmpty(userId)) {
            Log.w("WKData", "onProfileSignIn userId is empty");
            return;
        }

        Map<String, String> args = new HashMap<String, String>(2);
        if (!TextUtils.isEmpty(method)) {
            args.put("provider", method);
        }
        args.put("$uid", userId);

        WKData.logEvent("$login", args);
        // Set after the event is built, and the id already travels in $uid.
        SessionTracker.getInstance().setUserId(userId);
    }

    /**
     * 登出
     */
    public static void onProfileSignOff() {
        Map<String, String> args = new HashMap<String, String>(1);

        // Put even when empty, unlike the other methods, so the event holds whatever getUserId
        // returns.
        args.put("$uid", SessionTracker.getInstance().getUserId());

        WKData.logEvent("$logout", args);
        // Logout comes after the event is built, so the event still names the user being signed
        // out.
        SessionTracker.getInstance().logout();
    }

    /**
     * 购买事件
     *
     * @param item   物品名
     * @param number 数量
     * @param price  金额
     */
    public static void onPurchase(String item, int number, double price) {
        // number is not checked, so zero or negative counts pass through.
        if (TextUtils.isEmpty(item) || price < 0) {
            return;
        }

        Map<String, String> args = new HashMap<String, String>(4);
        args.put("item", item);
        args.put("number", "" + number);
        args.put("amount", Double.toString(price));

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        WKData.logEvent("$purchase", args);
    }

    /**
     * 注册
     *
     * @param method 注册方式
     * @param userId 用户名
     */
    public static void onRegister(String method, String userId) {
        if (TextUtils.isEmpty(userId)) {
            Log.w("WKData", "onRegisterUser userId is empty");
            return;
        }

        Map<String, String> args = new HashMap<String, String>(2);
        if (!TextUtils.isEmpty(method)) {
            args.put("provider", method);
        }
        args.put("$uid", userId);

        // Unlike onProfileSignIn, registering does not change the session user.
        WKData.logEvent("$register", args);
    }


    /**
     * 游戏中 奖励
     *
     * @param amount 数量
     * @param reNa   奖励名
     */
    public static void onReward(double amount, String reNa) {
        // reNa is stored as the reason unchanged, even when null.
        if (amount < 0) {
            return;
        }

        Map<String, String> args = new HashMap<String, String>(3);
        args.put("reason", reNa);
        args.put("amount", Double.toString(amount));

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        WKData.logEvent("$reward", args);
    }

    /**
     * 游戏中 消费
     *
     * @param item   消费的物品名
     * @param number 消费的物品数量
     */
    public static void onUse(String item, int number) {
        if (TextUtils.isEmpty(item)) {
            return;
        }

        Map<String, String> args = new HashMap<String, String>(3);
        args.put("item", item);
        args.put("number", "" + number);

        String uid = SessionTracker.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid)) {
            args.put("$uid", uid);
        }

        WKData.logEvent("$use", args);
    }
}
