package com.elbebex.auth.openapi;

import android.app.Activity;

import com.elbebex.auth.stub.WkSDKResp;

/**
 * Stand-in for the pay SDK (a service not rebuilt here): there is no pay app, so every request is
 * answered unpaid: WkSDKResp mWhat "pay" with retcode -4, "this version does not support pay",
 * which the app treats as a cancel.
 */
public class WkPay {

    public static final int RET_NOT_SUPPORTED = -4;

    public static IWkAPI createPayAPI(final Activity activity) {
        return new IWkAPI() {
            @Override
            public void sendReq(WkSDKParams params) {
                new WkSDKResp("pay", RET_NOT_SUPPORTED, "pay not supported", null).send(activity);
            }
        };
    }

    public static WkSDKParams createPayRequest() {
        return new WkSDKParams();
    }
}
