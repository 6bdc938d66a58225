/*
 * Retrofit interface for the user.wifisignup GET, which sends the login code and dhid as query
 * parameters and returns the enveloped response.
 */
package com.jaltabex.framework.account.http;

import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.framework.http.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountApi {
    @GET("/topapi?method=user.wifisignup")
    Observable<Response<LoginResponse>> signUp(@Query("code") String code, @Query("dhid") String dhid);
}
