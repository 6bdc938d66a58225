/*
 * Turns failed requests into user-facing text and analytics. parseApiException reads the server's
 * error JSON into an ApiException. getErrorMessage picks a message for an exception and sends a
 * net-error analytics event through reportError on every path. The report carries the raw
 * exception message, while the returned text is often replaced by a localized string resource.
 */
package com.jaltabex.framework.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.framework.R;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;

import java.util.List;

/**
 * 错误解析及封装
 */

public class ErrorHelper {

    /**
     * 解析来自服务器的错误
     *
     * @param jsonObject
     */
    public static ApiException parseApiException(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has("errors")) {
            // The object is turned back into a JSON string so JsonUtils can bind it to ErrorList.
            // Only the first error's code and message are kept; a missing key, a failed binding or
            // an empty list returns null.
            ErrorList errorList = JsonUtils.fromJson(JsonUtils.toJson(jsonObject), ErrorList.class);
            if (errorList != null) {
                List<ErrorList.ErrorItem> errors = errorList.getErrors();
                if (errors != null && errors.size() > 0) {
                    return new ApiException(errors.get(0).code, errors.get(0).message);
                }
            }
        }
        return null;
    }

    /**
     * 对来自服务器和网络的异常进行封装
     * @param throwable
     * @return
     */
    public static String getErrorMessage(Exception throwable) {

        // Stays empty for types not recognised below, so callers such as showToast display nothing
        // for them.
        String errMsg = "";

        if (throwable instanceof ApiException) {
            // An ApiException with no message falls back to the generic failure string, and the
            // report then carries that string.
            if (TextUtils.isEmpty(throwable.getMessage())) {
                errMsg = EnvManager.getInstance().getContext().getString(R.string.framework_error_network_fail);
                reportError("ApiException", String.valueOf(((ApiException) throwable).code), errMsg);
            } else {
                reportError("ApiException", String.valueOf(((ApiException) throwable).code), throwable.getMessage());
                errMsg = throwable.getMessage();
            }
        } else if (throwable instanceof RetrofitException) {
            // errMsg now holds the raw message, or empty, for the report; most branches below then
            // overwrite it with resource text.
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                errMsg = throwable.getMessage();
            }
            // Report codes are "1" for network, "2" for unexpected and "3" for any other kind.
            // HTTP statuses outside the listed ranges get "4"; the others report the status
            // itself.
            if (((RetrofitException) throwable).getKind() == RetrofitException.Kind.NETWORK) {
                reportError("RetrofitException", "1", errMsg, ((RetrofitException) throwable).getUrl());
                errMsg = EnvManager.getInstance().getContext().getString(R.string.framework_error_network_connect_fail);
            } else if (((RetrofitException) throwable).getKind() == RetrofitException.Kind.UNEXPECTED) {
                reportError("RetrofitException", "2", errMsg, ((RetrofitException) throwable).getUrl());
                errMsg = EnvManager.getInstance().getContext().getString(R.string.framework_error_network_unknow_fail);
            } else if (((RetrofitException) throwable).getKind() == RetrofitException.Kind.HTTP) {
                int code = ((RetrofitException) throwable).getResponse().code();
                // Ranges are tested in order: 5xx, then 3xx, then 401 or 403, then the rest. For
                // example, a 503 is reported as "503" and returns the server-failure string, a 302
                // keeps the raw message, and a 404 is reported as "4" with the generic failure
                // string.
                if (code >= 500 && code < 600) {
                    reportError("RetrofitException", String.valueOf(code), errMsg, ((RetrofitException) throwable).getUrl());
                    errMsg = EnvManager.getInstance().getContext().getString(R.string.framework_error_network_server_fail);
                } else if (code >= 300 && code < 400) {
                    reportError("RetrofitException", String.valueOf(code), errMsg, ((RetrofitException) throwable).getUrl());
                } else if (code == 401 || code == 403) {
                    reportError("RetrofitException", String.valueOf(code), errMsg, ((RetrofitException) throwable).getUrl());
                    errMsg = EnvManager.getInstance().getContext().getString(R.string.framework_error_network_confirm_fail);
                } else {
                    reportError("RetrofitException", "4", errMsg, ((RetrofitException) throwable).getUrl());
                    errMsg = EnvManager.getInstance().getContext().getString(R.string.framework_error_network_fail);
                }
            } else {
                reportError("RetrofitException", "3", errMsg, ((RetrofitException) throwable).getUrl());
            }
        } else {
            // Unknown types are reported with an empty message and return empty text.
            reportError("UnknowException", "0", errMsg);
        }

        return errMsg;
    }

    /**
     * 网络请求错误日志
     *
     * @param type
     * @param code
     * @param msg
     */
    public static void reportError(String type, String code, String msg) {
        // Three-field form for errors that have no URL; the event is sent at once.
        new BIData(BIDevFunID.NET_ERROR)
                .put("type", type)
                .put("code", code)
                .put("msg", msg)
                .send();
    }

    /**
     * 网络请求错误日志
     *
     * @param type
     * @param code
     * @param msg
     * @param url
     */
    public static void reportError(String type, String code, String msg, String url) {
        new BIData(BIDevFunID.NET_ERROR)
                .put("type", type)
                .put("code", code)
                .put("msg", msg)
                .put("url", url)
                .send();
    }
}
