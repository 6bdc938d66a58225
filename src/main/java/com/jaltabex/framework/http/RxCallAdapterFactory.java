/*
 * Retrofit call-adapter factory that lets the standard RxJava 2 adapter turn a call into an
 * Observable, then rewrites any error on that Observable into a RetrofitException. This gives
 * BaseObserver and ErrorHelper one exception type to sort by kind: HTTP, network or unexpected.
 */
package com.jaltabex.framework.http;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 包装RxJava2的CallAdapter，将请求异常统一转换为RetrofitException
 */

public class RxCallAdapterFactory extends CallAdapter.Factory {

    private RxCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return new RxCallAdapterFactory();
    }

    /**
     * Built once per factory and asked for an adapter for every service method.
     */
    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.create();

    // Figure out which CallAdapter the RxJava 2 one will return.
    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = rxFactory.get(returnType, annotations, retrofit);
        return new RxCallAdapter(retrofit, adapter);
    }

    /**
     * 对异常进行统一处理
     */
    class RxCallAdapter implements CallAdapter {
        private final Retrofit    retrofit;
        private final CallAdapter delegate;

        public RxCallAdapter(Retrofit retrofit, CallAdapter delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        private RetrofitException toRetrofitException(Throwable throwable) {
            RetrofitException exception;
            if (throwable instanceof HttpException) {
                retrofit2.Response response = ((HttpException) throwable).response();
                // The request URL, the response and the Retrofit instance go into the exception;
                // ErrorHelper reports getUrl() and BaseObserver reads the body with
                // getErrorBodyAs.
                exception = RetrofitException.httpError(response.raw().request().url()
                        .toString(), response, retrofit);
            } else if (throwable instanceof IOException) {
                try {
                    // If building the network error itself throws, the I/O failure is reported as
                    // unexpected instead.
                    exception = RetrofitException.networkError((IOException) throwable);
                } catch (Exception e) {
                    exception = RetrofitException.unexpectedError(throwable);
                }
            } else {
                exception = RetrofitException.unexpectedError(throwable);
            }
            return exception;
        }

        /**
         * 通过上下文，把Call<T>变成Observable<T>
         */
        public Observable<?> adaptCall(Call<Observable<?>> call) {
            Observable observable = (Observable<?>) delegate.adapt(call);
            // Only errors are replaced; items and completion pass through from the delegate
            // unchanged.
            return observable.onErrorResumeNext(new Function<Throwable, Observable<?>>() {
                @Override
                public Observable<?> apply(Throwable throwable) throws Exception {
                    return Observable.error(toRetrofitException(throwable));
                }
            });
        }

        @Override
        public Object adapt(Call call) {
            return adaptCall(call);
        }

        @Override
        public Type responseType() {
            // Reporting the delegate's response type keeps body conversion the same as with the
            // plain RxJava 2 adapter.
            return delegate.responseType();
        }
    }
}
