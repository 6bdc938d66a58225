/*
 * Keeps payments in a map keyed by payment_id, with one service per server that of() finds.
 * createPayment, isPaid and the three handlers all hold the service's monitor, so the id counter,
 * the map and each user's last choice change together. Each handler first resolves the payment
 * through paymentOf, which needs a signed-in user who owns the payment; a missing or foreign id
 * gives NO_PAYMENT. The app that doPay accepts is stored per user and becomes the default
 * (def_payment "1") in that user's next paycenter list.
 */
package com.jaltabex.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's cashier (stand-in, in memory): payment.pay.paycenter lists the pay apps for a
 * payment, payment.pay.do records the app the user chose and hands back what that app needs to
 * pay, payment.pay.query answers the state the payment is in. A payment is made by the part that
 * creates trades ({@link #createPayment}); no pay app here pays, so a payment stays unpaid (only a
 * test, with code of its own, marks one paid).
 */
public class PaymentService {

    public static final String WECHAT = "wxpayApp";
    public static final String ALIPAY = "alipayApp";
    public static final String WIFI = "wifiApp";

    public static final int NO_PAYMENT = 3000101;
    public static final int ALREADY_PAID = 3000102;
    public static final int NO_PAY_APP = 3000103;

    /** The stand-in merchant's settings; the sign is keyed with KEY, which never leaves here. */
    private static final String MERCHANT_NO = "stand-in-merchant";
    private static final String WECHAT_APP_ID = "stand-in-wechat-app";
    private static final String WIFI_APP_ID = "stand-in-wifi-app";
    private static final String KEY = "stand-in-cashier-key";

    private static final Map<StoreServer, PaymentService> SERVICES = new ConcurrentHashMap<>();

    private final StoreServer server;
    final Map<String, Payment> payments = new HashMap<>();
    private final Map<Integer, String> lastPayApp = new HashMap<>();
    private int nextPayment = 1;

    static class Payment {
        String paymentId;
        int userId;
        String money;
        String tids;
        String payAppId;
        boolean paid;
        long created;
        long modified;
    }

    private PaymentService(StoreServer server) {
        this.server = server;
    }

    public static PaymentService register(StoreServer server) {
        final PaymentService service = new PaymentService(server);
        server.method("payment.pay.paycenter", service::payCenter);
        server.method("payment.pay.do", service::doPay);
        server.method("payment.pay.query", service::query);
        SERVICES.put(server, service);
        return service;
    }

    /** The cashier registered on a started server. */
    public static PaymentService of(StoreServer server) {
        return SERVICES.get(server);
    }

    /** A new unpaid payment of the user for the given trades; returns its payment_id. */
    public synchronized String createPayment(int userId, String money, String tids) {
        Payment payment = new Payment();
        payment.paymentId = String.format("%d%06d", System.currentTimeMillis() / 1000, nextPayment++);
        payment.userId = userId;
        payment.money = money;
        payment.tids = tids;
        payment.created = System.currentTimeMillis() / 1000;
        payment.modified = payment.created;
        payments.put(payment.paymentId, payment);
        return payment.paymentId;
    }

    /** Whether the payment has been paid. */
    public synchronized boolean isPaid(String paymentId) {
        Payment payment = payments.get(paymentId);
        return payment != null && payment.paid;
    }

    synchronized Map<String, Object> payCenter(Map<String, String> params) throws StoreServer.ApiError {
        Payment payment = paymentOf(params);
        String preferred = lastPayApp.get(payment.userId);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(payItem(WECHAT, "微信支付", "", preferred));
        list.add(payItem(ALIPAY, "支付宝支付", "", preferred));
        list.add(payItem(WIFI, "钱包支付", "免密支付;极速到账", preferred));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasDepositPassword", false);
        data.put("list", list);
        data.put("payment", paymentJson(payment));
        return data;
    }

    synchronized Map<String, Object> doPay(Map<String, String> params) throws StoreServer.ApiError {
        Payment payment = paymentOf(params);
        if (payment.paid) {
            throw new StoreServer.ApiError(ALREADY_PAID, "订单已支付");
        }
        String app = params.get("pay_app_id");
        if (!WECHAT.equals(app) && !ALIPAY.equals(app) && !WIFI.equals(app)) {
            throw new StoreServer.ApiError(NO_PAY_APP, "不支持的支付方式");
        }
        payment.payAppId = app;
        payment.modified = System.currentTimeMillis() / 1000;
        lastPayApp.put(payment.userId, app);

        Map<String, String> info = new TreeMap<>();
        if (WECHAT.equals(app)) {
            info.put("appid", WECHAT_APP_ID);
            info.put("partnerid", MERCHANT_NO);
            info.put("prepayid", "prepay" + payment.paymentId + payment.modified);
            info.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.put("timestamp", String.valueOf(payment.modified));
            info.put("package", "Sign=WXPay");
        } else if (ALIPAY.equals(app)) {
            String order = "out_trade_no=" + payment.paymentId + "&total_amount=" + payment.money
                    + "&subject=" + payment.tids + "&seller_id=" + MERCHANT_NO;
            info.put("queryStr", encode(order + "&sign=" + sign(order)));
        } else {
            info.put("appId", WIFI_APP_ID);
            info.put("appName", "store");
            info.put("openId", String.valueOf(payment.userId));
            info.put("goodsName", payment.tids);
            info.put("orderAmount", payment.money);
            info.put("merchantOrderNo", payment.paymentId);
            info.put("merchantNo", MERCHANT_NO);
        }
        if (!ALIPAY.equals(app)) {
            info.put("sign", sign(info.toString()));
        }
        return new LinkedHashMap<String, Object>(info);
    }

    /** The state in the chosen channel's own words: paid is PAY_SUCC (wifi), TRADE_SUCCESS (alipay) or SUCCESS (wechat). */
    synchronized Map<String, Object> query(Map<String, String> params) throws StoreServer.ApiError {
        Payment payment = paymentOf(params);
        String app = params.get("pay_app_id");
        String status;
        if (WIFI.equals(app)) {
            status = payment.paid ? "PAY_SUCC" : "PAY_WAIT";
        } else if (ALIPAY.equals(app)) {
            status = payment.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY";
        } else {
            status = payment.paid ? "SUCCESS" : "NOTPAY";
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return data;
    }

    /** The payment named by payment_id, if it is the signed-in user's. */
    private Payment paymentOf(Map<String, String> params) throws StoreServer.ApiError {
        int userId = AccountService.of(server).requireUser(params);
        Payment payment = payments.get(params.get("payment_id"));
        if (payment == null || payment.userId != userId) {
            throw new StoreServer.ApiError(NO_PAYMENT, "支付单不存在");
        }
        return payment;
    }

    static Map<String, Object> payItem(String appId, String name, String tags, String preferred) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("app_id", appId);
        item.put("app_display_name", name);
        item.put("app_des", tags);
        item.put("def_payment", appId.equals(preferred) ? "1" : "0");
        item.put("platform", "app");
        item.put("support_cur", "CNY");
        return item;
    }

    private static Map<String, Object> paymentJson(Payment payment) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("payment_id", payment.paymentId);
        json.put("money", payment.money);
        json.put("cur_money", payment.money);
        json.put("currency", "CNY");
        json.put("status", payment.paid ? "succ" : "ready");
        json.put("pay_app_id", payment.payAppId);
        json.put("tids", payment.tids);
        json.put("user_id", payment.userId);
        json.put("created_time", payment.created);
        json.put("modified_time", payment.modified);
        return json;
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
