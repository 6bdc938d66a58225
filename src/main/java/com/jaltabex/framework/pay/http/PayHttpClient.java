package com.jaltabex.framework.pay.http;

import com.jaltabex.framework.http.ApiClient;
import com.jaltabex.framework.pay.http.response.PayList.PayList;
import com.jaltabex.framework.pay.http.response.doPay.PayInfo;
import com.jaltabex.framework.pay.http.response.payResult.LSPayResult;

import io.reactivex.Observable;

/**
 *Servicing the pay;
 */
public class PayHttpClient extends ApiClient {
    private static PayHttpClient instance;

    /**
     * Returns the shared singleton. Double-checked locking
     * creates only one instance once the field is visible to other threads.
     */
    public static PayHttpClient getInstance() {
        if (instance == null) {
            synchronized (PayHttpClient.class) {
                if (instance == null) {
                    // Without volatile on the field, another thread may see the reference before
                    // construction finishes.
                    instance = new PayHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * A new PayApi proxy is built on every call; only the PayHttpClient instance is reused.
     */
    private static PayApi createClient() {
        return getInstance().create2(PayApi.class);
    }

    /**
     * get pay list
     */
    public Observable<PayList> getPayList(String accessToken, String paymentId) {
        // responseTransformer unwraps Response<PayList> into PayList, so subscribers receive the
        // payload only.
        return createClient().fetchPayList(accessToken, paymentId).compose(responseTransformer());
    }

    /**
     * get pay info
     */
    public Observable<PayInfo> getPayInfo(String accessToken, String paymentId, String payAppId) {
        // Needs the pay_app_id of the item chosen from getPayList, sent together with the same
        // paymentId.
        return createClient().doPay(accessToken, paymentId, payAppId).compose(responseTransformer());
    }

    /**
     * get pay result
     */
    public Observable<LSPayResult> queryPayResult(String accessToken, String paymentId, String payAppId) {
        // Takes the same paymentId and payAppId as getPayInfo so the query matches the payment
        // that was started.
        return createClient().queryPayResult(accessToken, paymentId, payAppId).compose(responseTransformer());
    }
}
