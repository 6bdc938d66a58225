/*
 * Appends format=json and v=v1 query parameters to each request's URL, then sends the rebuilt
 * request on through the OkHttp chain.
 */
package com.jaltabex.framework.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueryParamInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // addQueryParameter appends rather than replaces, so a URL that already has format or v
        // ends up with both values.
        requestBuilder.url(request.url().newBuilder()
                .addQueryParameter("format", "json").addQueryParameter("v", "v1").build());

        request = requestBuilder.build();
        return chain.proceed(request);
    }
}
