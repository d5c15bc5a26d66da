/*
 * Builds and runs a GET request. setUrl, and optionally setConfig and setConverter, are chained
 * before subscribe runs it asynchronously or execute runs it on the calling thread. Both paths
 * call prepareConfig first so that config.service exists.
 */
package com.github.jalvovia;

import androidx.annotation.NonNull;

import com.github.jalvovia.callback.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

public class GetRequest<T> extends BaseRequest<T> {

    @Override
    public Disposable subscribe(ResponseCallback<T> callback) {
        prepareConfig(url, config);
        Observable<Response<ResponseBody>> observable;
        // A null or empty header map selects the plain get, so no headers are sent in that case.
        if (config.headers != null && !config.headers.isEmpty()) {
            observable = config.service.getHeadersObservable(url, config.headers);
        } else {
            observable = config.service.get(url);
        }

        return subscribeObservable(observable, callback);
    }

    @Override
    public CallResult<T> execute() {
        prepareConfig(url, config);
        Call<ResponseBody> call;
        if (config.headers != null && !config.headers.isEmpty()) {
            call = config.service.getHeadersCall(url, config.headers);
        } else {
            call = config.service.getCall(url);
        }

        return executeSync(call);
    }

    public GetRequest<T> setConfig(@NonNull RequestConfig config) {
        this.config = config;
        return this;
    }

    public GetRequest<T> setConverter(@NonNull Converter<ResponseBody, T> converter) {
        this.converter = converter;
        return this;
    }

    public GetRequest<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
