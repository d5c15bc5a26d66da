/*
 * Fluent builder for a blocking upload. Each setter stores the reference it is given, and build()
 * copies the settings into an UploadTask for an UploadExecutor, whose constructor performs the
 * whole request. build() therefore returns only after the upload has finished or failed. The
 * listener here receives progress only.
 */
package com.github.jalvovia.upload;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class UploadBuilder<T> {
    private List<UploadFile> files;
    private Map<String, String> queryParams;
    private Map<String, String> formFields;

    private OkHttpClient client;
    private Converter<ResponseBody, T> converter;
    private String url;
    private String baseUrl;
    private ProgressListener listener;

    public UploadExecutor<T> build() {
        UploadTask<T> task;
        // A null or empty baseUrl uses the one-argument UploadTask constructor, the same rule as
        // in RxUploadBuilder.
        if (baseUrl != null && baseUrl.length() != 0) {
            task = new UploadTask<>(baseUrl, url);
        } else {
            task = new UploadTask<>(url);
        }
        task.setClient(client)
                .setConverter(converter)
                .setFiles(files)
                .setQueryParams(queryParams)
                .setFormFields(formFields);
        // files must be set before build(), since UploadExecutor iterates the list without
        // checking it for null.
        return new UploadExecutor<>(task, listener);
    }

    public UploadBuilder<T> setClient(@NonNull OkHttpClient client) {
        this.client = client;
        return this;
    }

    public UploadBuilder<T> setConverter(@NonNull Converter<ResponseBody, T> converter) {
        this.converter = converter;
        return this;
    }

    public UploadBuilder<T> setFiles(List<UploadFile> files) {
        this.files = files;
        return this;
    }

    public UploadBuilder<T> setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public UploadBuilder<T> setListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public UploadBuilder<T> setFormFields(@NonNull Map<String, String> formFields) {
        this.formFields = formFields;
        return this;
    }

    public UploadBuilder<T> setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public UploadBuilder<T> setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
}
