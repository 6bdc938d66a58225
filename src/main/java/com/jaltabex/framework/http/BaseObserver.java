/*
 * Base RxJava observer for network calls that leaves onSubscribe and onComplete empty and routes
 * every failure through onError. A Retrofit HTTP error whose JSON body carries "errors" is parsed
 * into an ApiException, and a bare ApiException is handled directly. Both go to handleApiError
 * first and fall back to handleException only when it returns false. Subclasses override
 * handleApiError to claim specific business errors, and handleException to replace the default
 * toast or log.
 */
package com.jaltabex.framework.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.widget.ToastHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 抽象Observer类，对OnError方法进行封装
 */

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onComplete() {
    }

    /**
     * HTTP errors whose body has "errors" become an ApiException. Other Retrofit errors go to
     * handleException, and so does any other Throwable.
     */
    @Override
    public void onError(Throwable throwable) {

        if (throwable instanceof RetrofitException) {
            if (((RetrofitException) throwable).getKind() == RetrofitException.Kind.HTTP) {
                try {
                    // If reading or parsing the error body throws, the stack trace is printed and
                    // control falls through to the generic handleException below, as if the body
                    // had no "errors".
                    JsonObject jsonObject = ((RetrofitException) throwable).getErrorBodyAs(JsonObject.class);
                    if (jsonObject != null && jsonObject.has("errors")) {
                        ApiException error = ErrorHelper.parseApiException(jsonObject);
                        if (!handleApiError(error)) {
                            handleException(error);
                        }
                        // Returning here skips the onComplete call at the end of onError.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleException((Exception) throwable);
            } else if (((RetrofitException) throwable).getKind() == RetrofitException.Kind.NETWORK) {
                handleException((Exception) throwable);
            } else if (((RetrofitException) throwable).getKind() == RetrofitException.Kind.UNEXPECTED) {
                handleException((Exception) throwable);
            }
        } else if (throwable instanceof ApiException) {
            if (!handleApiError((ApiException) throwable)) {
                // The toast or log from handleException comes before the code switch, so for the
                // two codes that open the login route the message is shown first. Codes not listed
                // only get handleException.
                handleException((Exception) throwable);
                switch (((ApiException) throwable).code) {
                    case 10001:
                        LogUtils.debug("系统参数：版本号未填");
                        break;
                    case 10002:
                        LogUtils.debug("该版本不存在的API");
                        break;
                    case 10003:
                        LogUtils.debug("找不到的方法");
                        break;
                    case 10004:
                        LogUtils.debug("接口错误");
                        break;
                    case 2000102:
                        ARouter.getInstance().build("/framework/login").navigation();
                        break;
                    case 2000103:
                        ARouter.getInstance().build("/framework/login").navigation();
                        break;
                }
            }
        } else {
            // A Throwable that is not an Exception, such as an Error, is wrapped so
            // handleException always receives an Exception.
            handleException(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        }
        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 通用处理异常，子类可以重写此方法
     * @param e
     */
    protected void handleException(Exception e) {
        // Both branches call getErrorMessage, which also sends an analytics report; only
        // debuggable builds show the text to the user.
        if (EnvManager.getInstance().isDebuggable()) {
            showToast(ErrorHelper.getErrorMessage(e));
        } else {
            LogUtils.debug(ErrorHelper.getErrorMessage(e));
        }
    }

    protected void showToast(String err) {
        // Empty text, which getErrorMessage returns for exception types it does not recognise,
        // shows no toast.
        if (!TextUtils.isEmpty(err)) {
            ToastHelper.show(EnvManager.getInstance().getContext(), err);
        }
    }

    /**
     * 处理业务逻辑的错误，子类可以重写此方法处理特殊的错误
     * @param e
     */
    public boolean handleApiError(ApiException e) {
        // The default false claims nothing, so every ApiException also reaches handleException.
        return false;
    }
}
