/*
 * Builds Retrofit service proxies and unwraps the server's Response envelope into plain Rx
 * streams. One shared Retrofit.Builder holds the OkHttp client, a Gson converter and the wrapping
 * call adapter. createService sets the base URL for the current environment on each call.
 * responseTransformer moves work to an I/O thread, delivers on the main thread and turns an
 * unsuccessful envelope into an ApiException for BaseObserver to handle.
 */
package com.jaltabex.framework.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.env.LSEnvironment;
import com.jaltabex.framework.http.interceptor.HeaderInterceptor;
import com.jaltabex.framework.http.interceptor.LoggingInterceptor;
import com.jaltabex.framework.http.interceptor.VersionInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit核心业务处理类， 用来生成网络请求接口实例，并转换返回到Observable
 */

public class RetrofitClient {

    private final Gson       gson;

    private static RetrofitClient      instance;

    private Retrofit.Builder retrofitBuilder;

    public RetrofitClient() {
        // Dates are read and written as year-month-day, nulls are written out, and lenient parsing
        // tolerates slightly malformed JSON.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").serializeNulls().setLenient().create();
        retrofitBuilder = new Retrofit.Builder()
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxCallAdapterFactory.create());
    }

    private String getBaseUrl() {
        // Each environment has its own default host, but a "store.server" system property, if set,
        // overrides it for every environment. Release and any environment not listed use the
        // release default.
        if (!EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
                return System.getProperty("store.server", "https://api-beta.mall.example");
            } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
                return System.getProperty("store.server", "https://api-alpha.mall.example");
            } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_DELTA)) {
                return System.getProperty("store.server", "https://api-delta.mall.example");
            }
        }
        return System.getProperty("store.server", "https://api.mall.example");
    }

    public static RetrofitClient getInstance() {
        // Lazily created singleton. The second null check inside the lock stops two threads that
        // both saw null from building two clients.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient createClient()  {
        // Interceptors run in the order added, LoggingInterceptor outermost, so it sees the
        // request before the other two act on it. Responses are cached over HTTP in the app cache
        // folder, up to 50 MB, with a 15 s connect timeout and 20 s read and write timeouts.
        return new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new VersionInterceptor())
                .cache(new Cache(EnvManager.getInstance().getApplication().getCacheDir(), 50 * 1024 * 1024))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 将返回信息中的数据部分取出
     *
     * @param response
     * @param <T>
     * @return
     */
    public <T> Observable<T> toObservable(final Response<T> response) {
        Observable<T> flowable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // A success emits the data and then completes; a failure emits an ApiException
                // with the envelope's code and message. After onError the emitter reports itself
                // disposed, so the final check skips onComplete.
                if (response.isSuccess()) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(response.getData());
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ApiException(response.getErrorcode(), response.getMsg()));
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
        return flowable;
    }

    /**
     * 根据接口类创建请求实例
     *
     * @param cls
     * @param <S>
     * @return
     */
    public <S> S createService(Class<S> cls) {
        // The shared builder is pointed at the current base URL and rebuilt on each call, so a
        // changed environment applies to services created afterwards, while existing proxies keep
        // their old URL.
        return retrofitBuilder.baseUrl(getBaseUrl()).build().create(cls);
    }

    public String getImageBaseUrl() {
        // Only the alpha environment has its own default image host; beta, release and all others
        // share one. The same system property overrides it.
        if (!EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
                return System.getProperty("store.server", "https://image.mall.example");
            } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
                return System.getProperty("store.server", "https://image-test.mall.example");
            }
        }
        return System.getProperty("store.server", "https://image.mall.example");
    }

    public String getImageFolder() {
        // Alpha maps to its test folder; every other environment, release included, uses the same
        // folder.
        if (!EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
                return "shop-image";
            } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
                return "shop-imagetest";
            } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_DELTA)) {
                return "shop-image";
            }
        }
        return "shop-image";
    }

    /**
     * 通用转换
     *
     * @param <T>
     * @return
     */
    public final <T> ObservableTransformer<Response<T>, T> responseTransformer() {
        return new ObservableTransformer<Response<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<T>> upstream) {
                // retry(2) resubscribes up to twice after an upstream error, giving at most three
                // attempts. Errors from the envelope check are raised in flatMap, after the retry,
                // so they are not retried. Because observeOn comes before flatMap, unwrapping runs
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(2)
                        .flatMap(new Function<Response<T>, Observable<T>>() {
                            @Override
                            public Observable<T> apply(Response<T> response) throws Exception {
                                return toObservable(response);
                            }
                        });
            }
        };
    }
}
