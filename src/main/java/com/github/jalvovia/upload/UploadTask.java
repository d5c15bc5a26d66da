/*
 * Settings for one upload on top of TaskInfo, filled by chained setters that return this. The
 * fields are package-private and are read directly by RxUploadTask, UploadExecutor and
 * UploadObserver. UploadObserver also writes the inherited state as the upload advances.
 */
package com.github.jalvovia.upload;

import androidx.annotation.NonNull;

import com.github.jalvovia.TaskInfo;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class UploadTask<T> extends TaskInfo {
    List<UploadFile> files;
    Map<String, String> queryParams;
    Map<String, String> formFields;

    OkHttpClient client;
    Converter<ResponseBody, T> converter;

    public UploadTask(@NonNull String url) {
        super(url);
    }

    /**
     * Both builders choose this form whenever a non-empty base URL was given.
     */
    public UploadTask(@NonNull String baseUrl, @NonNull String url) {
        super(baseUrl, url);
    }

    public UploadTask<T> setClient(@NonNull OkHttpClient client) {
        this.client = client;
        return this;
    }

    public UploadTask<T> setConverter(@NonNull Converter<ResponseBody, T> converter) {
        this.converter = converter;
        return this;
    }

    public UploadTask<T> setFiles(List<UploadFile> files) {
        this.files = files;
        return this;
    }

    public UploadTask<T> setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public UploadTask<T> setFormFields(@NonNull Map<String, String> formFields) {
        this.formFields = formFields;
        return this;
    }
}
