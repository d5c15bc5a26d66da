package com.github.jalvovia.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Response;

public interface ResponseCallback<T> {
    /**
     * body and errorBody may be null, the raw response is marked non-null, and JSONException may
     * propagate.
     */
    void onSuccess(@NonNull Response<ResponseBody> rawResponse, @Nullable T body, @Nullable ResponseBody errorBody) throws JSONException;

    void onError(@NonNull Throwable error);
}
