/*
 * Receives the result that WkSDKResp decodes from an Intent and turns it into app state while the
 * activity stays invisible. A login result whose data string is long enough is sent as the code of
 * the sign-up request, and the returned token and user id go to AccountManager before the activity
 * closes. A pay result is mapped by its return code to PayManager success, failure or cancel. For
 * codes 0, -1 and -5, the pay server is first asked for the real status of
 * PayActivity.lastPaymentId. handleIntent runs for the first Intent and for any later one
 * delivered to a running instance.
 */
package com.jaltabex.framework.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.elbebex.auth.stub.WkSDKResp;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.http.AccountClient;
import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.pay.PayActivity;
import com.jaltabex.framework.pay.PayManager;
import com.jaltabex.framework.pay.http.PayHttpClient;
import com.jaltabex.framework.pay.http.response.payResult.LSPayResult;
import com.jaltabex.framework.widget.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AIOActivity extends BasicActivity {
    private String loginToken;

    /**
     * When decode yields null, or mWhat is neither "login" nor "pay", nothing happens and the
     * activity is not finished.
     */
    @SuppressLint("CheckResult")
    private void handleIntent(Intent intent) {
        WkSDKResp wkSDKResp = WkSDKResp.decode(intent);
        if (wkSDKResp != null) {
            if ("login".equals(wkSDKResp.mWhat)) {
                // Null data, or data of 10 characters or fewer, counts as a failed login: the
                // activity finishes and logs the return code with the component class name.
                if (wkSDKResp.mData != null && wkSDKResp.mData.length() > 10) {
                    ToastHelper.show(getApplication(), "登录成功");
                    loginToken = wkSDKResp.mData;

                    String dhid = AppInfo.getDeviceId(this);
                    // On this path the activity finishes only from onNext, so it stays open until
                    // the sign-up response arrives.
                    AccountClient.getInstance().signUp(loginToken, dhid)
                            .subscribe(new BaseObserver<LoginResponse>() {
                                @Override
                                public void onNext(LoginResponse response) {
                                    handleLogin(response);
                                }

                                //请求app登录。 只有调用成功之后才能置为登录状态。
                                private void handleLogin(LoginResponse loginResponse) {
                                    // Token and user id are saved before onSignIn, so listeners
                                    // notified there already see isLoggedIn() as true, and
                                    // onSignIn can read the user id it reports.
                                    AccountManager.instance.saveAccessToken(loginResponse.getAccessToken());
                                    AccountManager.instance.saveUserId(String.valueOf(loginResponse.getUser_id()));
                                    AccountManager.instance.onSignIn();
                                    AIOActivity.this.finish();
                                }
                            });

                } else {
                    finish();
                    LogUtils.log(wkSDKResp.mRetCode + intent.getComponent().getClassName());
                }
            } else if ("pay".equals(wkSDKResp.mWhat)) {
                LogUtils.log(tag, "retCd: " + wkSDKResp.mRetCode + " mRetMsg:" + wkSDKResp.mRetMsg);

                // Codes match WifiPayRetCode; a code not listed here matches no case, and the
                // activity just finishes.
                switch (wkSDKResp.mRetCode) {
                    case 0:
                    case -1: // 需要轮询，访问支付平台，获取真正的结果
                    case -5: {
                        // The break sits inside this if, so it leaves the switch only when a query
                        // was actually started.
                        if (!StringUtils.isEmpty(PayActivity.lastPaymentId)) {
                            // Copied into a final local so the callback reports the id it queried,
                            // even if the static lastPaymentId changes before the response
                            // arrives.
                            final String paymentId = PayActivity.lastPaymentId;
                            // The network call runs on the io scheduler, and the result is handled
                            // on the main thread.
                            PayHttpClient.getInstance().queryPayResult(AccountManager.instance.getAccessToken(), paymentId, "wifiApp")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<LSPayResult>() {

                                        @Override
                                        public void onNext(LSPayResult response) {
                                            handlePayResult(response);
                                        }

                                        private void handlePayResult(LSPayResult payResult) {
                                            // A null result or a null result body reports neither
                                            // success nor failure, so PayManager gets no outcome
                                            // for this payment.
                                            if (payResult != null && payResult.getResult() != null) {
                                                if ("PAY_SUCC".equals(payResult.getResult().getStatus())) {
                                                    PayManager.getInstance().notifySuccess();
                                                } else {
                                                    PayManager.getInstance().notifyFailure();
                                                    // Any non-success status also sends an analytics
                                                    // event with type "wifiApp", the payment id and the
                                                    // returned status.
                                                    new BIData(BIDevFunID.WORK_ERROR).put("type", "wifiApp").put("payid", paymentId).put("status", payResult.getResult().getStatus()).send();
                                                }
                                            }
                                        }
                                    });
                            break;
                        }
                        // 没有支付单号时按支付失败处理
                    }
                    case -2: {
                        PayManager.getInstance().notifyFailure();
                        break;
                    }
                    case -3:
                    case -4: {
                        PayManager.getInstance().notifyCancel();
                        break;
                    }
                }

                // The activity closes for every pay code without waiting for the pay query; that
                // query's result is handled by its callback afterwards.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Assigning flags replaces every existing window flag with this single value, and an alpha
        // of 0 makes the window fully transparent, so nothing is shown while the result is
        // handled.
        params.flags = 128;
        params.alpha = 0F;
        getWindow().setAttributes(params);
        Intent intent = getIntent();
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this call, a result delivered to an instance that is already running would never
        // be handled.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initConfig() {
        showTitle = false;
        // tag is passed to LogUtils in the pay branch of handleIntent.
        tag = "AIOActivity";
    }

    //Retcode	int	-1为需要轮询支付平台接口，-2为支付失败，-3为取消支付，0为支付成功，-4为当前版本不支持支付。
    public enum WifiPayRetCode {
        /**
         * The constant names match the raw codes switched on in handleIntent, with -5 as the
         * unknown result that is still polled.
         */
        success(0), paying(-1), payfail(-2), paycancel(-3), notsupport(-4), unknow(-5);
        private int code;

        private WifiPayRetCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

}
