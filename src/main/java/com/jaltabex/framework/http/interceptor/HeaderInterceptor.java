/*
 * Rebuilds each outgoing OkHttp request with a fixed set of client headers and passes it on down
 * the chain; the version values are read through EnvManager's context on every call.
 */
package com.jaltabex.framework.http.interceptor;

import com.jaltabex.common.util.AppInfoUtils;
import com.jaltabex.framework.core.EnvManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 框架拦截器 用于统一添加头信息
 */

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any value of the same name, so these override headers set by the
        // caller; os-version carries the app version code.
        Request.Builder requestBuilder = request.newBuilder()
                .header("app-version", AppInfoUtils.getVersionName(EnvManager.getInstance().getContext()))
                .header("app-device", "Android")
                .header("os-version", "" + AppInfoUtils.getVersionCode(EnvManager.getInstance().getContext()))
                .header("Accept", "application/json")
                .header("User-Agent", "Android/retrofit")
                .method(request.method(), request.body());

        return chain.proceed(requestBuilder.build());
    }
}
