/*
 * Holds the state every request builder shares and builds the Retrofit service they call.
 * Subclasses run prepareConfig first, then pick an ApiService method. They pass its Observable to
 * subscribeObservable or its Call to executeSync, and the helpers apply the converter when one is
 * set.
 */
package com.github.jalvovia;

import com.github.jalvovia.callback.ResponseCallback;
import com.github.jalvovia.util.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

abstract class BaseRequest<T> {

    protected Converter<ResponseBody, T> converter;

    protected String url;

    protected RequestConfig config;

    public abstract Disposable subscribe(ResponseCallback<T> callback);

    /**
     * CallObserver subscribes inside its constructor, so the returned Disposable is already live
     * when this returns.
     */
    protected Disposable subscribeObservable(Observable<Response<ResponseBody>> observable, ResponseCallback<T> callback) {
        CallObserver<T> observer = new CallObserver<>(observable, converter, config, callback);
        return observer.subscription;
    }

    public abstract CallResult<T> execute();

    protected CallResult<T> executeSync(Call<ResponseBody> call) {
        SyncCall<T> syncCall = new SyncCall<>(call, converter, config);
        return syncCall.result;
    }

    /**
     * A null config becomes a default one, and the config, with retrofit and service filled in, is
     * kept in this.config. A Retrofit already stored in a shared config is reused with its first
     * client and base URL.
     */
    protected void prepareConfig(String url, RequestConfig config) {
        String baseUrl = HttpUtils.normalizeUrl(url);
        if (config == null) {
            config = new RequestConfig();
        }
        if (config.retrofit == null) {
            int timeout = config.timeout;
            // Example: timeout 0 gives the client 5-second read and connect timeouts.
            // config.timeout itself stays 0, so CallObserver and SyncCall start no watchdog.
            if (timeout <= 0) {
                timeout = 5;
            }
            OkHttpClient.Builder clientBuilder = HttpUtils.setupClient(config.tls, new OkHttpClient.Builder());
            OkHttpClient client = clientBuilder.readTimeout(timeout, TimeUnit.SECONDS).connectTimeout(timeout, TimeUnit.SECONDS).build();

            config.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // enables Retrofit to convert Observable objects in methods of the service interface
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }

        config.service = config.retrofit.create(ApiService.class);
        this.config = config;
    }
}
