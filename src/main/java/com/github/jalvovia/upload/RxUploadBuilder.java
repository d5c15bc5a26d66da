/*
 * Fluent builder for an asynchronous upload. Each setter stores the reference it is given, and
 * build() copies the settings into an UploadTask and wraps it in an RxUploadTask together with the
 * UploadListener. RxUploadTask subscribes in its constructor, so calling build() starts the
 * request at once.
 */
package com.github.jalvovia.upload;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class RxUploadBuilder<T> {
    private List<UploadFile> files;
    private Map<String, String> queryParams;
    private Map<String, String> formFields;
    private OkHttpClient client;
    private Converter<ResponseBody, T> converter;
    private String url;
    private String baseUrl;

    private UploadListener<T> listener;

    public RxUploadTask<T> build() {
        UploadTask<T> task;
        // A null or empty baseUrl selects the one-argument UploadTask constructor, so
        // setBaseUrl("") behaves like never calling setBaseUrl.
        if (baseUrl != null && baseUrl.length() != 0) {
            task = new UploadTask<>(baseUrl, url);
        } else {
            task = new UploadTask<>(url);
        }
        // Settings that were never set reach the task as null. The files list must be set, because
        // RxUploadTask iterates it without a null check.
        task.setClient(client)
                .setConverter(converter)
                .setFiles(files)
                .setQueryParams(queryParams)
                .setFormFields(formFields);
        return new RxUploadTask<>(task, listener);
    }

    public RxUploadBuilder<T> setClient(@NonNull OkHttpClient client) {
        this.client = client;
        return this;
    }

    public RxUploadBuilder<T> setConverter(@NonNull Converter<ResponseBody, T> converter) {
        this.converter = converter;
        return this;
    }

    public RxUploadBuilder<T> setFiles(List<UploadFile> files) {
        this.files = files;
        return this;
    }

    public RxUploadBuilder<T> setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public RxUploadBuilder<T> setListener(UploadListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public RxUploadBuilder<T> setFormFields(@NonNull Map<String, String> formFields) {
        this.formFields = formFields;
        return this;
    }

    public RxUploadBuilder<T> setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RxUploadBuilder<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
