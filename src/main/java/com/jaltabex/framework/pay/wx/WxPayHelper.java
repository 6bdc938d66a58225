/*
 * Starts a WeChat Pay order on Android from values the caller already holds. Callers fill a
 * Builder through chained setters, call build, then call pay with a Context. pay stores the app id
 * in a shared static field, creates and registers an IWXAPI, and sends a PayReq built from the
 * Builder on a new thread.
 */
package com.jaltabex.framework.pay.wx;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

/**
 * 微信支付
 */

public class WxPayHelper {
    private Builder builder;
    private IWXAPI api;

    /**
     * Public and static, so it is shared by all helpers; each pay call overwrites it, and it stays
     * empty until the first pay.
     */
    public static String appId = "";

    /**
     * 微信支付工具
     */
    private WxPayHelper(Builder builder) {
        this.builder = builder;
    }

    public void pay(Context context) {
        appId = builder.getAppId();
        // The API is created and registered on the calling thread before the worker starts, so the
        // worker only builds and sends the request.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(builder.getAppId());

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Only these three ids are checked; the other four values are copied as they are,
                // even if null or empty. When an id is missing, only a debug line is logged, so
                // the caller gets no error and no request is sent.
                if (TextUtils.isEmpty(builder.getAppId())
                        || TextUtils.isEmpty(builder.getPartnerId())
                        || TextUtils.isEmpty(builder.getPrepayId())) {
                    Log.d("WXPayUtils", "toWXPayAndSign: 必须在builder中设置appId、PartnerId、PrepayId");
                } else {
                    PayReq req = new PayReq();
                    req.appId = builder.getAppId();
                    req.partnerId = builder.getPartnerId();
                    req.prepayId = builder.getPrepayId();
                    req.packageValue = builder.getPackageValue();
                    req.nonceStr = builder.getNonceStr();
                    req.timeStamp = builder.getTimeStamp();
                    req.sign = builder.getSign();

                    api.sendReq(req);
                }
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        // pay returns at once without waiting for sendReq.
        payThread.start();
    }


    /**
     * Fields are public and can be set directly or through setters that return this for chaining.
     * build keeps a reference to this builder, so changes made after build still reach later pay
     * calls.
     */
    public static class Builder {
        // 应用APPID
        public String appId;
        // 商户号
        public String partnerId;
        // 支付交易会话ID
        public String prepayId;
        // 扩展字段package
        public String packageValue;
        // 随机字符串
        public String nonceStr;
        // 时间戳
        public String timeStamp;
        // 签名
        public String sign;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }


        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public WxPayHelper build() {
            return new WxPayHelper(this);
        }
    }

}
