/*
 * Collects url, config, converter, params and body through chained setters and maps them to one of
 * the eight POST variants of ApiService. subscribe and execute use the same selection. subscribe
 * returns an Observable handled by CallObserver, and execute returns a Call handled by SyncCall.
 * jsonBody sets a JSON body and also flags the request, which adds JSON Content-Type and Accept
 * headers.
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
 * Builds POST requests from the url, optional params sent as form fields (query parameters next to a
 * body), an optional body and the config headers.
 */
public class JsonPostRequest<T> extends BaseRequest<T> {

    /**
     * setBody, jsonBody and textBody each overwrite this field, so the last one called decides the
     * body.
     */
    private RequestBody body;

    private Map<String, Object> params;

    /**
     * Set only by jsonBody, and read by subscribe and execute to add the JSON headers.
     */
    private boolean json;


    @Override
    public Disposable subscribe(ResponseCallback<T> callback) {
        prepareConfig(url, config);
        Observable<Response<ResponseBody>> observable;
        // The JSON headers go on a copy of the config's header map, so a later request that shares
        // the config does not get them. A non-empty map always selects the header variants below.
        Map<String, String> headers = config.headers;
        if (json) {
            headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
            headers.put("Content-Type", "application/json;charset=utf-8");
            headers.put("Accept", "application/json;");
        }

        // The variant is chosen by three tests: non-empty headers, non-null params and non-null
        // body. Example: jsonBody with any JSON text, plus setParams with one entry and no config
        // headers, produces a two-entry header map. postHeadersFormBodyObservable then sends the
        // entry as a query parameter and the JSON as the body.
        if (headers != null && !headers.isEmpty()) {
            // An empty params map is still non-null, so it selects a form or query variant that
            // carries no entries.
            if (params != null) {
                if (body != null) {
                    observable = config.service.postHeadersFormBodyObservable(url, headers, params, body);
                } else {
                    observable = config.service.postFormHeadersObservable(url, headers, params);
                }
            } else {
                if (body != null) {
                    observable = config.service.postHeadersBodyObservable(url, headers, body);
                } else {
                    observable = config.service.postHeadersObservable(url, headers);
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
     * Uses the same selection as subscribe, mapped to the Call variants. It blocks until SyncCall
     * finishes or its watchdog cancels the call.
     */
    @Override
    public CallResult<T> execute() {
        prepareConfig(url, config);
        Call<ResponseBody> call;
        Map<String, String> headers = config.headers;
        // Same copy as in subscribe, so config.headers is never changed.
        if (json) {
            headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
            headers.put("Content-Type", "application/json;charset=utf-8");
            headers.put("Accept", "application/json;");
        }

        if (headers != null && !headers.isEmpty()) {
            if (params != null) {
                if (body != null) {
                    call = config.service.postHeadersFormBodyCall(url, headers, params, body);
                } else {
                    call = config.service.postFormHeadersCall(url, headers, params);
                }
            } else {
                if (body != null) {
                    call = config.service.postHeadersBodyCall(url, headers, body);
                } else {
                    call = config.service.postHeadersCall(url, headers);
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
     * The body keeps whatever content type it was created with, and the json flag stays as it was.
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

    public JsonPostRequest<T> jsonBody(@NonNull String jsonBody) {
        body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonBody);
        json = true;
        return this;
    }

    /**
     * Sent as form fields, or as query parameters when there is also a body. A null value in the
     * map makes Retrofit reject the request.
     */
    public JsonPostRequest<T> setParams(@NonNull Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public JsonPostRequest<T> textBody(@NonNull String text) {
        body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), text);
        return this;
    }


    public JsonPostRequest<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
