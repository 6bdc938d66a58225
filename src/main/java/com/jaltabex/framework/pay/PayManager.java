/*
 * Starts a payment through one of three client SDKs (WkPay, Alipay or WeChat) from the order data
 * a PayInfo holds, and passes outcomes to every registered PayCallback. A single shared instance
 * keeps the callback list: addCallback and removeCallback change it, and notifySuccess,
 * notifyFailure and notifyCancel walk it in the order callbacks were added. In this class only the
 * Alipay path turns a result into a notification. It pays on a worker thread and returns to the UI
 * thread, and for a result code it does not settle it asks the server through PayHttpClient before
 * notifying. The WkPay and WeChat paths only send their request.
 */
package com.jaltabex.framework.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.elbebex.auth.openapi.IWkAPI;
import com.elbebex.auth.openapi.WkPay;
import com.elbebex.auth.openapi.WkSDKParams;
import com.jaltabex.common.util.AppInfoUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.pay.ali.AliPayResult;
import com.jaltabex.framework.pay.http.PayHttpClient;
import com.jaltabex.framework.pay.http.response.doPay.PayInfo;
import com.jaltabex.framework.pay.http.response.payResult.LSPayResult;
import com.jaltabex.framework.pay.wx.WxPayHelper;
import com.jaltabex.framework.widget.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayManager {

    /**
     * Kept in the order callbacks were added, and walked in that order by each notify method.
     */
    private List<PayCallback> callbacks = new ArrayList<PayCallback>();

    /**
     * Enum holder for the singleton: the JVM builds INSTANCE, and with it the one PayManager,
     * once, when the enum is first used, so getInstance needs no locking.
     */
    private enum InstanceHolder {
        INSTANCE;
        private PayManager manager = new PayManager();

        public PayManager get() {
            return manager;
        }
    }

    /**
     * Private, so the holder's instance is the only PayManager.
     */
    private PayManager() {
    }

    public static PayManager getInstance() {
        return InstanceHolder.INSTANCE.get();
    }


    /**
     * Calls onPaySuccess on each registered callback on the caller's thread; the Alipay path calls
     * it from the UI thread.
     */
    public void notifySuccess() {
        for (PayCallback callback : callbacks) {
            callback.onPaySuccess();
        }
    }

    /**
     * Copies the order fields from payInfo into a WkSDKParams request, adds this app's package
     * name, and hands the request to the SDK with sendReq; nothing here waits for the outcome or
     * reports it.
     */
    public void payByWifi(Activity activity, PayInfo payInfo) {
        IWkAPI iWkAPI = WkPay.createPayAPI(activity);
        WkSDKParams req = WkPay.createPayRequest();

        req.mAppId = payInfo.getAppId();
        req.mAppName = payInfo.getAppName();
        req.mOpenId = payInfo.getOpenId();
        req.mPackageName = AppInfoUtils.getPackageName(activity);

        req.mGoodsName = payInfo.getGoodsName();
        req.mOrderAmount = payInfo.getOrderAmount();
        req.mMerchantOrderNo = payInfo.getMerchantOrderNo();
        req.mNotifyUrl = payInfo.getNotifyUrl();
        req.mMerchantNo = payInfo.getMerchantNo();
        req.mSign = payInfo.getSign();
        iWkAPI.sendReq(req);
    }

    /**
     * Runs the Alipay PayTask on a new thread because payV2 blocks until the payment screen is
     * left. payId is used only to tag analytics events and to query the server when the client
     * result leaves the outcome open.
     */
    public void payByAlipay(final Activity activity, final String payId, PayInfo aliPayInfo) {

        try {
            // The query string arrives URL-encoded and payV2 needs it decoded, so for example a
            // %3D becomes =.
            final String orderInfo = URLDecoder.decode(aliPayInfo.getQueryStr(), "UTF-8");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    final AliPayResult aliPayResult = new AliPayResult(result);

                    // Callbacks and toasts touch views, so the result is handled back on the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.info("Pay", "Pay:" + aliPayResult.getMemo());
                            String resultStatus = aliPayResult.getResultStatus();
                            switch (resultStatus) {
                                // resultStatus 为9000则代表支付成功
                                case "9000":
                                    PayManager.getInstance().notifySuccess();
                                    ToastHelper.show(activity, "支付成功");
                                    break;
                                // 4000, 5000 and 6002 all count as failure, and each is also sent
                                // as a WORK_ERROR analytics event carrying the pay id and the
                                // code.
                                case "6002":
                                case "5000":
                                case "4000":
                                    PayManager.getInstance().notifyFailure();
                                    ToastHelper.show(activity, "支付失败");
                                    new BIData(BIDevFunID.WORK_ERROR).put("type", "alipayApp").put("payid",payId).put("status",resultStatus).send();
                                    break;
                                // 6001 maps to a cancel and sends no analytics event.
                                case "6001":
                                    PayManager.getInstance().notifyCancel();
                                    ToastHelper.show(activity, "支付取消");
                                    break;
                                // 6004, 8000 and any code not matched above share this branch. The
                                // network call runs on the io scheduler and its answer is
                                // delivered on the main thread, so callbacks and toasts run there
                                // too.
                                case "6004":
                                case "8000":
                                default:
                                    // result unknown, query the server for it
                                    PayHttpClient.getInstance().queryPayResult(AccountManager.instance.getAccessToken(), payId, "alipayApp")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseObserver() {
                                                // Acts only on a response with a non-null result, so
                                                // a null response or result notifies no callback.
                                                // Status TRADE_SUCCESS counts as success; any other
                                                // status counts as failure and is logged with that
                                                // status.
                                                public void handleResult(LSPayResult payResult) {
                                                    if (payResult != null && payResult.getResult() != null) {
                                                        if ("TRADE_SUCCESS".equals(payResult.getResult().getStatus())) {
                                                            PayManager.getInstance().notifySuccess();
                                                            ToastHelper.show(activity, "支付成功");
                                                        } else {
                                                            PayManager.getInstance().notifyFailure();
                                                            ToastHelper.show(activity, "支付失败");
                                                            new BIData(BIDevFunID.WORK_ERROR).put("type", "alipayApp").put("payid",payId).put("status",payResult.getResult().getStatus()).send();
                                                        }
                                                    }
                                                }

                                                // BaseObserver passes an untyped value, which is
                                                // cast to LSPayResult before handling.
                                                @Override
                                                public void onNext(Object value) {
                                                    handleResult((LSPayResult) value);
                                                }
                                            });

                                    break;
                            }
                        }
                    });
                }
            };
            // A new thread for each call, and nothing joins it, so payByAlipay returns at once and
            // the outcome arrives later through the callbacks.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a WxPayHelper from the WeChat prepay fields in payInfo (app id, partner id, prepay
     * id, nonce, timestamp, package value and signature) and starts the payment; this method
     * reports no outcome.
     */
    public void payByWeChat(Activity activity, PayInfo payInfo) {
        new WxPayHelper.Builder()
                .setAppId(payInfo.getAppid())
                .setPartnerId(payInfo.getPartnerid())
                .setPrepayId(payInfo.getPrepayid())
                .setNonceStr(payInfo.getNoncestr())
                .setTimeStamp(payInfo.getTimestamp())
                .setPackageValue(payInfo.getIpackage())
                .setSign(payInfo.getSign())
                .build()
                .pay(activity);
    }

    /**
     * Receives the outcomes sent by notifySuccess, notifyFailure and notifyCancel, each method
     * matching one notifier.
     */
    public interface PayCallback {

        void onPaySuccess();

        void onPayFailed();

        void onPayCancelled();
    }

    /**
     * Appends with no duplicate check, so a callback registered twice is notified twice per
     * outcome.
     */
    public void addCallback(PayCallback payCallback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(payCallback);
    }

    /**
     * Removes one occurrence of the callback if it is present; an unknown callback changes
     * nothing.
     */
    public void removeCallback(PayCallback payCallback) {
        if (callbacks != null) {
            if (callbacks.contains(payCallback)) {
                callbacks.remove(payCallback);
            }
        }
    }

    /**
     * Calls onPayFailed on each registered callback, in list order.
     */
    public void notifyFailure() {
        for (PayCallback callback : callbacks) {
            callback.onPayFailed();
        }
    }

    /**
     * Calls onPayCancelled on each registered callback, in list order.
     */
    public void notifyCancel() {
        for (PayCallback callback : callbacks) {
            callback.onPayCancelled();
        }
    }

}
