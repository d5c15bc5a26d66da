/*
 * Asynchronous multipart upload that starts as soon as it is constructed. The constructor builds a
 * Retrofit API from the task's client and base URL. It then adds each form field, and each file as
 * a part whose body reports progress to one shared UploadObserver. Finally it picks the plain or
 * query endpoint and subscribes that observer, which also receives cancellation.
 */
package com.github.jalvovia.upload;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.github.jalvovia.util.RxSchedulers;

public class RxUploadTask<T> implements Disposable {
    private final UploadObserver<T> observer;

    public RxUploadTask(UploadTask<T> task, UploadListener<T> listener) {
        observer = new UploadObserver<>(task, listener);

        Retrofit.Builder builder = new Retrofit.Builder();
        if (task.client != null) {
            // Without a client, Retrofit creates its own default OkHttpClient.
            builder.client(task.client);
        }
        UploadApi uploadApi = builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(task.getBaseUrl())
                .build()
                .create(UploadApi.class);
        MultipartBody.Builder mprBuilder = new MultipartBody.Builder();
        if (task.formFields != null) {
            for (Map.Entry<String, String> entry : task.formFields.entrySet()) {
                mprBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        // task.files must be non-null. The progress of every file goes to the same observer, which
        // keys it by the file name.
        for (UploadFile file : task.files) {
            try {
                // getFieldName() is the form field name and the URL-encoded name the filename, so
                // "a b.txt" becomes "a+b.txt".
                mprBuilder.addPart(
                        MultipartBody.Part.createFormData(file.getFieldName(),
                                URLEncoder.encode(file.getName(), "utf-8"),
                                new ProgressRequestBody(MediaType.parse("multipart/form-data"),
                                        file.getName(),
                                        file.getStream(),
                                        observer)));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                // If it did run, that file would be missing from the body.
                e.printStackTrace();
            }
        }
        // A null or empty query map takes uploadRx. Otherwise the map's entries are appended as
        // query parameters.
        Observable<Response<ResponseBody>> observable =
                task.queryParams == null || task.queryParams.isEmpty() ?
                        uploadApi.uploadRx(task.url, mprBuilder.build()) :
                        uploadApi.uploadWithQueryRx(task.url, mprBuilder.build(), task.queryParams);
        observable.compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void cancel() {
        // observer.dispose() only schedules the cancel on the main thread, so isDisposed() can
        // still return false right after this call.
        dispose();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }

}
