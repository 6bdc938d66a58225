/*
 * Adds format=json to each request URL and makes sure a v parameter is set, using v1 when it is
 * absent or empty.
 */
package com.jaltabex.framework.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VersionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String version = request.url().queryParameter("v");
        String v=version;
        if (TextUtils.isEmpty(version)) {
            v="v1";
        }
        // addQueryParameter always appends, while setQueryParameter replaces every existing v, so
        // a bare /x becomes /x?format=json&v=v1.
        Request.Builder requestBuilder = request.newBuilder()
                .url(request.url()
                        .newBuilder()
                        .addQueryParameter("format", "json")
                        .setQueryParameter("v",v).build());


        return chain.proceed(requestBuilder.build());
    }
}
