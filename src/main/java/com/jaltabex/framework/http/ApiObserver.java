/*
 * Base Rx observer for API calls that leaves success handling to subclasses and gives every error
 * a default reaction. onError sorts a failure by type. An HTTP error whose body holds an errors
 * field is parsed into an ApiException, while other RetrofitException kinds and foreign throwables
 * are reported as they are. An ApiException's code can also send the user to login or log a
 * message. Subclasses claim an ApiException by overriding handleApiError to return true, which
 * suppresses the default reporting. Reporting is a toast in debuggable builds and a log line
 * otherwise.
 */
package com.jaltabex.framework.http;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.common.util.ToastUtils;
import com.jaltabex.framework.core.EnvManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        boolean isHandleApiError = false;
        if (e instanceof RetrofitException) {
            if (((RetrofitException) e).getKind() == RetrofitException.Kind.HTTP) {
                // If reading the error body throws, the exception is printed and the code falls
                // through to report the raw RetrofitException.
                try {
                    JsonObject errorBodyJsonObject = ((RetrofitException) e).getErrorBodyAs(JsonObject.class);
                    if (errorBodyJsonObject != null && errorBodyJsonObject.has("errors")) {
                        ApiException ee = ErrorHelper.parseApiException(errorBodyJsonObject);
                        isHandleApiError = handleApiError(ee);
                        if (!isHandleApiError) {
                            showError(ee);
                        }
                        // Returning here skips the generic report below. The code switch with the
                        // login redirect is never reached for errors parsed from an HTTP body.
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                showError((RetrofitException) e);
            } else if (((RetrofitException) e).getKind() == RetrofitException.Kind.NETWORK) {
                showError((RetrofitException) e);
            } else if (((RetrofitException) e).getKind() == RetrofitException.Kind.UNEXPECTED) {
                showError((RetrofitException) e);
            }
        } else if (e instanceof ApiException) {
            isHandleApiError = handleApiError((ApiException) e);
            if (!isHandleApiError) {
                showError((ApiException) e);
                // Runs only when handleApiError returned false and after the error has been shown;
                // codes not listed get just that report.
                switch (((ApiException) e).code) {
                    // these codes send the user to the login screen
                    case 2000102 :
                    case 2000103 :
                        ARouter.getInstance().build("/framework/login").navigation();
                        break;
                    case 10001:
                        LogUtils.error("系统参数：版本号未填");
                        break;
                    case 10002:
                        LogUtils.error("该版本不存在的API");
                        break;
                    case 10003:
                        LogUtils.error("找不到的方法");
                        break;
                    case 10004:
                        LogUtils.error("接口错误");
                        break;
                }
            }
        } else {
            // Throwables that are not Exceptions, such as Errors, are wrapped so showError can
            // take them.
            showError(e instanceof Exception ? (Exception) e : new Exception(e));
        }
    }

    /**
     * Hook for subclasses: returning true marks the error as handled and suppresses both showError
     * and the code-based actions.
     */
    public boolean handleApiError(ApiException e) {
        return false;
    }

    protected void showError(Exception e) {
        if (EnvManager.getInstance().isDebuggable()) {
            showMessage(ErrorHelper.getErrorMessage(e));
        } else {
            LogUtils.error(ErrorHelper.getErrorMessage(e));
        }
    }

    protected void showMessage(String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.postToast(EnvManager.getInstance().getContext(), message);
        }

    }
}
