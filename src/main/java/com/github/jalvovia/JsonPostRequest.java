package com.github.jalvovia;

import androidx.annotation.NonNull;

import com.github.jalvovia.r.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Builds POST requests from the url, optional params sent as form fields, an optional body and the
 * config headers.
 */
public class JsonPostRequest<T> extends BaseRequest<T> {

    private RequestBody body;

    private Map<String, Object> params;

    private boolean json;


    @Override
    public Disposable subscribe(ResponseCallback<T> callback) {
        prepareConfig(url, config);
        Observable<Response<ResponseBody>> observable;
        // Writes into the config's own header map, so these headers stay on that config for later
        // requests. A non-empty map always selects the header variants below.
        if (json) {
            if (config.headers == null) {
                config.headers = new HashMap<>();
            }
            config.headers.put("Content-Type", "application/json;charset=utf-8");
            config.headers.put("Accept", "application/json;");
        }

        if (config.headers != null && !config.headers.isEmpty()) {
            // An empty params map still takes the form branch, because only null counts as absent.
            if (params != null) {
                if (body != null) {
                    observable = config.service.postHeadersFormBodyObservable(url, config.headers, params, body);
                } else {
                    observable = config.service.postFormHeadersObservable(url, config.headers, params);
                }
            } else {
                if (body != null) {
                    observable = config.service.postHeadersBodyObservable(url, config.headers, body);
                } else {
                    observable = config.service.postHeadersObservable(url, config.headers);
                }
            }
        } else {
            if (params != null) {
                if (body != null) {
                    observable = config.service.postFormBodyObservable(url, params, body);
                } else {
                    observable = config.service.postFormObservable(url, params);
                }
            } else {
                if (body != null) {
                    observable = config.service.postBodyObservable(url, body);
                } else {
                    observable = config.service.postObservable(url);
                }
            }
        }

        return subscribeObservable(observable, callback);
    }

    /**
     * Same dispatch as subscribe, but through the Call methods. Blocks until the call returns or
     * the timeout watcher cancels it.
     */
    @Override
    public CallResult<T> execute() {
        prepareConfig(url, config);
        Call<ResponseBody> call;
        if (json) {
            if (config.headers == null) {
                config.headers = new HashMap<>();
            }
            config.headers.put("Content-Type", "application/json;charset=utf-8");
            config.headers.put("Accept", "application/json;");
        }

        if (config.headers != null && !config.headers.isEmpty()) {
            if (params != null) {
                if (body != null) {
                    call = config.service.postHeadersFormBodyCall(url, config.headers, params, body);
                } else {
                    call = config.service.postFormHeadersCall(url, config.headers, params);
                }
            } else {
                if (body != null) {
                    call = config.service.postHeadersBodyCall(url, config.headers, body);
                } else {
                    call = config.service.postHeadersCall(url, config.headers);
                }
            }
        } else {
            if (params != null) {
                if (body != null) {
                    call = config.service.postFormBodyCall(url, params, body);
                } else {
                    call = config.service.postFormCall(url, params);
                }
            } else {
                if (body != null) {
                    call = config.service.postBodyCall(url, body);
                } else {
                    call = config.service.postCall(url);
                }
            }
        }

        return executeSync(call);
    }

    /**
     * Does not set json. The media type comes only from the given body.
     */
    public JsonPostRequest<T> setBody(@NonNull RequestBody body) {
        this.body = body;
        return this;
    }

    public JsonPostRequest<T> setConfig(@NonNull RequestConfig config) {
        this.config = config;
        return this;
    }

    public JsonPostRequest<T> setConverter(@NonNull Converter<ResponseBody, T> converter) {
        this.converter = converter;
        return this;
    }

    /**
     * Setting json also makes subscribe and execute add JSON Content-Type and Accept headers.
     */
    public JsonPostRequest<T> jsonBody(@NonNull String jsonBody) {
        body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonBody);
        json = true;
        return this;
    }

    /**
     * Sent as form fields. A null value in the map makes Retrofit reject the request.
     */
    public JsonPostRequest<T> setParams(@NonNull Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Leaves json as it is, so an earlier jsonBody call still adds the JSON headers.
     */
    public JsonPostRequest<T> textBody(@NonNull String text) {
        body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), text);
        return this;
    }


    public JsonPostRequest<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
