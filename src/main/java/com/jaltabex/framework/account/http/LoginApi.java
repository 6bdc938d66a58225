/*
 * Declares the Retrofit GET call that signs up with a login code and a dhid, returning the wrapped
 * LoginResponse as an RxJava Observable.
 */
package com.jaltabex.framework.account.http;

import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.framework.http.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginApi {
    @GET("/topapi?method=user.wifisignup")
    Observable<Response<LoginResponse>> signUpWithCode(@Query("code") String code, @Query("dhid") String dhid);
}
