/*
 * Plugs into Retrofit as a call adapter that reuses RxJava2's adapter and rewrites the errors it
 * emits. For each service method, get asks the RxJava2 factory for an adapter and wraps it in
 * RxCallAdapter. The wrapper adapts the call as before, then maps any error into a
 * RetrofitException classified as HTTP, network or unexpected. ApiObserver relies on these kinds
 * to decide how to report a failure.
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

public class CallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.create();

    private CallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return new CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Each service method gets its own wrapper around the adapter RxJava2 picks for that
        // return type.
        return new RxCallAdapter(retrofit, rxFactory.get(returnType, annotations, retrofit));
    }

    // Wraps the RxJava2 adapter so that errors reach subscribers as RetrofitException.
    class RxCallAdapter implements CallAdapter<Object, Object> {

        private final Retrofit retrofit;
        private final CallAdapter<Object, Object> delegate;

        @SuppressWarnings("unchecked")
        public RxCallAdapter(Retrofit retrofit, CallAdapter<?, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = (CallAdapter<Object, Object>) delegate;
        }

        private RetrofitException toException(Throwable throwable) {
            RetrofitException ex;
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                retrofit2.Response response = httpException.response();
                // The request URL, the response and the Retrofit instance go into the exception;
                // ApiObserver later reads the error body through getErrorBodyAs.
                ex = RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            } else if (throwable instanceof IOException) {
                // If building the network error itself throws, the failure is still delivered,
                // classified as unexpected.
                try {
                    ex = RetrofitException.networkError((IOException) throwable);
                } catch (Exception ex2) {
                    ex = RetrofitException.unexpectedError(throwable);
                }
            } else {
                ex = RetrofitException.unexpectedError(throwable);
            }
            return ex;
        }

        public Observable<?> adaptToObservable(Call<Observable<?>> call) {
            // onErrorResumeNext replaces each upstream error with the RetrofitException built by
            // toException. Subscribers receive that in place of the raw HttpException or
            // IOException.
            return ((Observable) delegate.adapt((Call) call)).onErrorResumeNext(new Function<Throwable, Observable>() {
                @Override
                public Observable apply(Throwable throwable) throws Exception {
                    return Observable.error(toException(throwable));
                }
            });
        }

        @Override
        public Object adapt(Call<Object> call) {
            return adaptToObservable((Call) call);
        }

        @Override
        public Type responseType() {
            // Passing on the delegate's response type lets Retrofit choose the converter for the
            // inner body. For example, it picks Response<T> for an Observable<Response<T>> method.
            return delegate.responseType();
        }
    }
}
