/*
 * Logs each HTTP exchange around the call down the chain and times it with System.nanoTime. The
 * request is logged before proceeding. Afterwards the response body is read through a copy, then
 * either logged in debuggable builds or sent to BI as a duration event in other builds.
 */
package com.jaltabex.framework.http.interceptor;

import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.framework.core.EnvManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 记录Http日志
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Timing starts before the request log is built, so the measured duration includes that
        // logging as well as the network call.
        long t1 = System.nanoTime();
        LogUtils.log("LoggingInterceptor", "###########API START############");
        // A POST is logged only when its body is a FormBody, as encoded name=value pairs; any
        // other POST body produces no request line.
        if ("POST".equals(request.method())) {
            StringBuilder srb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    srb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                }
                // 去掉末尾的逗号
                if (srb.length() > 0) {
                    srb.delete(srb.length() - 1, srb.length());
                }
                LogUtils.log("API", String.format("发送请求 %s on %s %n%s %nRequestParams:{%s}",
                        request.url(), chain.connection(), request.headers(), srb.toString()));
            }
        } else {
            LogUtils.log("API", String.format("发送请求 %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));
        }
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // peekBody copies up to 1 MiB of the body without consuming it, so the caller can still
        // read the full response; longer bodies appear cut short in the log.
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        if (EnvManager.getInstance().isDebuggable()) {
            // Nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns is logged as 2.5ms.
            LogUtils.log("API", String.format("接收响应: [%s] %n返回json:【%s】 %.1fms %n%s",
                    response.request().url(),
                    responseBody.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
        } else {
            //如果不是Debug包上报BI
            new BIData(BIDevFunID.NET_INFO)
                    .put("type", "dur")
                    .put("url", response.request().url().toString())
                    .put("dur", String.valueOf((t2 - t1) / 1e6d))
                    .send();
        }

        LogUtils.log("LoggingInterceptor", "###########API END############");

        return response;
    }

}
