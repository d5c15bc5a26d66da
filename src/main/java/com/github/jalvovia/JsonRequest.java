/*
 * Same builder pattern as the POST builder, mapped to the DELETE variants of ApiService. Chained
 * setters collect url, config, converter, params and body. subscribe or execute then picks one of
 * eight endpoints from whether headers are non-empty, params are non-null and body is non-null.
 * subscribe hands the Observable to CallObserver. execute hands the Call to SyncCall and blocks
 * until it ends. jsonBody also sets the flag that adds JSON Content-Type and Accept headers.
 */
package com.github.jalvovia;

import androidx.annotation.NonNull;

import com.github.jalvovia.callback.ResponseCallback;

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
 * Builds DELETE requests with optional headers, query parameters and body.
 */
public class JsonRequest<T> extends BaseRequest<T> {

    /**
     * setBody, jsonBody and textBody each overwrite this field, so the last one called decides the
     * body.
     */
    private RequestBody body;

    private Map<String, Object> params;

    /**
     * Set only by jsonBody and never cleared.
     */
    private boolean json;

    @Override
    public Disposable subscribe(ResponseCallback<T> callback) {
        prepareConfig(url, config);
        Observable<Response<ResponseBody>> observable;
        // The JSON headers go on a copy of the config's header map, so a later request that shares
        // the config does not get them. Because the map is then non-empty, the header variants
        // below are always chosen.
        Map<String, String> headers = config.headers;
        if (json) {
            headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
            headers.put("Content-Type", "application/json;charset=utf-8");
            headers.put("Accept", "application/json;");
        }

        // Example: setParams with one entry and textBody, with no config headers, leaves headers
        // null. deleteQueryBodyObservable then sends the entry in the query string and the text as
        // the body through the @HTTP DELETE form.
        if (headers != null && !headers.isEmpty()) {
            if (params != null) {
                if (body != null) {
                    observable = config.service.deleteHeadersQueryBodyObservable(url, headers, params, body);
                } else {
                    observable = config.service.deleteHeadersQueryObservable(url, headers, params);
                }
            } else {
                if (body != null) {
                    // Resolves to the overload that takes headers and a body. The two-argument
                    // delete calls below resolve by the type of their second argument, Map or
                    // RequestBody.
                    observable = config.service.delete(url, headers, body);
                } else {
                    observable = config.service.delete(url, headers);
                }
            }
        } else {
            if (params != null) {
                if (body != null) {
                    observable = config.service.deleteQueryBodyObservable(url, params, body);
                } else {
                    observable = config.service.deleteQueryObservable(url, params);
                }
            } else {
                if (body != null) {
                    observable = config.service.delete(url, body);
                } else {
                    observable = config.service.delete(url);
                }
            }
        }

        return subscribeObservable(observable, callback);
    }

    /**
     * Mirrors subscribe with the Call variants, which have distinct names instead of overloads.
     */
    @Override
    public CallResult<T> execute() {
        prepareConfig(url, config);
        Call<ResponseBody> call;
        Map<String, String> headers = config.headers;
        // The copy leaves config.headers unchanged, so other requests that share the config get no
        // JSON headers.
        if (json) {
            headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
            headers.put("Content-Type", "application/json;charset=utf-8");
            headers.put("Accept", "application/json;");
        }

        if (headers != null && !headers.isEmpty()) {
            if (params != null) {
                if (body != null) {
                    call = config.service.deleteHeadersQueryBodyCall(url, headers, params, body);
                } else {
                    call = config.service.deleteHeadersQueryCall(url, headers, params);
                }
            } else {
                if (body != null) {
                    call = config.service.deleteHeadersBodyCall(url, headers, body);
                } else {
                    call = config.service.deleteHeadersCall(url, headers);
                }
            }
        } else {
            if (params != null) {
                if (body != null) {
                    call = config.service.deleteQueryBodyCall(url, params, body);
                } else {
                    call = config.service.deleteQueryCall(url, params);
                }
            } else {
                if (body != null) {
                    call = config.service.deleteBodyCall(url, body);
                } else {
                    call = config.service.deleteRequestCall(url);
                }
            }
        }

        return executeSync(call);
    }

    public JsonRequest<T> setBody(@NonNull RequestBody body) {
        this.body = body;
        return this;
    }

    public JsonRequest<T> setConfig(@NonNull RequestConfig config) {
        this.config = config;
        return this;
    }

    public JsonRequest<T> setConverter(@NonNull Converter<ResponseBody, T> converter) {
        this.converter = converter;
        return this;
    }

    public JsonRequest<T> jsonBody(@NonNull String jsonBody) {
        body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonBody);
        json = true;
        return this;
    }

    public JsonRequest<T> setParams(@NonNull Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public JsonRequest<T> textBody(@NonNull String text) {
        body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), text);
        return this;
    }

    public JsonRequest<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
