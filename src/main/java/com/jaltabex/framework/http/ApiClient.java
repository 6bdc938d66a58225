/*
 * Builds the Retrofit services and the Rx plumbing that turns wrapped server responses into plain
 * data streams. The constructor makes one OkHttp client with logging, header and query
 * interceptors, a disk cache and fixed timeouts. It pairs that client with a Gson converter and
 * the wrapping call adapter. Each create2 call reads the current environment from EnvManager to
 * pick the base URL, so hosts follow environment switches. responseTransformer runs calls on the
 * IO scheduler and delivers on the main thread. It retries transport failures and unwraps each
 * Response through toObservable, which turns a failed response into an ApiException.
 */
package com.jaltabex.framework.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.env.LSEnvironment;
import com.jaltabex.framework.http.interceptor.HeaderInterceptor;
import com.jaltabex.framework.http.interceptor.LoggingInterceptor;
import com.jaltabex.framework.http.interceptor.QueryParamInterceptor;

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

public class ApiClient {

    /**
     * Shared by every create2 call; only its base URL changes between builds.
     */
    private Retrofit.Builder retrofitBuilder;
    private static ApiClient instance;
    private final Gson gson;

    public ApiClient() {
        // Dates are read and written as yyyy-MM-dd, and null fields are written out instead of
        // dropped. Lenient parsing accepts JSON that the strict reader would reject.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .serializeNulls()
                .setLenient()
                .create();
        // The custom call adapter wraps RxJava2's, so failed calls reach subscribers as
        // RetrofitException.
        retrofitBuilder = new Retrofit.Builder()
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CallAdapterFactory.create());
    }

    /**
     * Maps release, beta and alpha to their own hosts, and any other environment to the release
     * host. When the store.server system property is set, its value wins for every environment.
     */
    private String getBaseUrl() {
        if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            return System.getProperty("store.server", "https://api.shop.example");
        } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
            return System.getProperty("store.server", "https://api-beta.shop.example");
        } else if (EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
            return System.getProperty("store.server", "http://api-test.shop.example");
        } else {
            return System.getProperty("store.server", "https://api.shop.example");
        }
    }

    /**
     * Creates the shared client on first use. EnvManager must already hold the application by
     * then, because the constructor reads its cache directory.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Application interceptors run in the order added, so each later one receives the request the
     * earlier one passes on. Connection failures are retried by OkHttp itself, separately from the
     * Rx retry in responseTransformer.
     */
    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new QueryParamInterceptor())
                .cache(new Cache(EnvManager.getInstance().getApplication().getCacheDir(), 1024 * 1024 * 50))
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

    }

    /**
     * Emits the payload and then completes for a successful response. Otherwise it emits an
     * ApiException built from the response's error code and message. Each emission is skipped once
     * the subscriber has disposed.
     */
    public <T> Observable<T> toObservable(final Response<T> response) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                if (response.isSuccess()) {
                    if (!e.isDisposed()) {
                        e.onNext(response.getData());
                    }
                } else {
                    if (!e.isDisposed()) {
                        e.onError(new ApiException(response.getErrorcode(), response.getMsg()));
                    }
                }
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        });
    }

    /**
     * baseUrl is read on each call. A service created after an environment change targets the new
     * host, while services created earlier keep the old one.
     */
    public <S> S create2(final Class<S> tClass) {
        return retrofitBuilder.baseUrl(getBaseUrl()).build().create(tClass);
    }

    /**
     * Uses the same environment mapping as getBaseUrl, except that beta shares the release image
     * host. The store.server property overrides this too, so when it is set the image URL equals
     * the API URL.
     */
    public String getImageBaseUrl() {
        if(EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            return System.getProperty("store.server", "https://image.shop.example");
        }else if(EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
            return System.getProperty("store.server", "https://image.shop.example");
        }else if(EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
           return System.getProperty("store.server", "https://image-test.shop.example");
        }else {
            return System.getProperty("store.server", "https://image.shop.example");
        }
    }

    /**
     * Only alpha maps to the test bucket; release, beta and unknown environments share one bucket
     * name.
     */
    public String getImageBucket() {
        if(EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_RELEASE)) {
            return "shop-image";
        }else if(EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_BETA)) {
            return "shop-image";
        }else if(EnvManager.getInstance().getEnv().equals(LSEnvironment.ENV_ALPHA)) {
            return "shop-imagetest";
        }else {
            return "shop-image";
        }
    }

    public final <T> ObservableTransformer<Response<T>, T> responseTransformer() {
        return new ObservableTransformer<Response<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<T>> upstream) {
                // retry(2) sits above flatMap, so only upstream failures such as network or HTTP
                // errors are resubscribed, up to three attempts in all. An ApiException from a
                // failed Response is not retried. Because observeOn comes first, toObservable runs
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .retry(2).flatMap(new Function<Response<T>, Observable<T>>() {
                            @Override
                            public Observable<T> apply(Response<T> response) throws Exception {
                                return toObservable(response);
                            }
                        });
            }
        };
    }
}
