/*
 * Lazily created shared Retrofit client that exposes sign-up as an Observable of the unwrapped
 * LoginResponse.
 */
package com.jaltabex.framework.account.http;

import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.framework.http.RetrofitClient;

import io.reactivex.Observable;

public class AccountClient extends RetrofitClient {
    private static AccountClient instance;

    public static AccountClient getInstance() {
        if (instance == null) {
            synchronized (AccountClient.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a client.
                if (instance == null) {
                    instance = new AccountClient();
                }
            }
        }
        return instance;
    }

    private static AccountApi createClient() {
        return getInstance().createService(AccountApi.class);
    }

    public Observable<LoginResponse> signUp(String code, String dhid) {
        // responseTransformer turns the Response envelope into its LoginResponse payload, and a
        // new service proxy is built on each call.
        return createClient().signUp(code, dhid).compose(responseTransformer());
    }
}
