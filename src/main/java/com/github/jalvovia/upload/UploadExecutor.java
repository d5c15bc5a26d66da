/*
 * Performs a multipart upload with a blocking Retrofit Call. It builds the API and the body the
 * same way as RxUploadTask and relays progress to the main looper. It then executes the call
 * inside the constructor and records the response, the converted body or the error in result.
 * Failures of execute() or of conversion are stored, not thrown.
 */
package com.github.jalvovia.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.github.jalvovia.CallResult;

/**
 * Runs the upload synchronously on the calling thread and keeps its outcome in {@link #result}.
 */
public class UploadExecutor<T> {
    /**
     * After construction, response is set only if execute() returned. body is set only for a 2xx
     * reply with a converter and a body. error holds whatever execute() or convert() threw.
     */
    public CallResult<T> result;

    public UploadExecutor(UploadTask<T> uploadTask, ProgressListener listener) {
        Retrofit.Builder builder = new Retrofit.Builder();
        if (uploadTask.client != null) {
            builder.client(uploadTask.client);
        }
        UploadApi uploadApi = builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(uploadTask.getBaseUrl())
                .build()
                .create(UploadApi.class);
        MultipartBody.Builder mprBuilder = new MultipartBody.Builder();
        if (uploadTask.formFields != null) {
            for (Map.Entry<String, String> entry : uploadTask.formFields.entrySet()) {
                mprBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Progress is reported on the thread writing the body, and this Handler moves it to the
        // main looper. With no listener, nothing is delivered.
        final Handler handler = new Handler(Looper.getMainLooper());
        ProgressListener progressListener = (name, currentBytes, totalBytes) -> handler.post(() -> {
            if (listener != null) {
                handler.post(() -> listener.onProgress(name, currentBytes, totalBytes));
            }
        });
        for (UploadFile file : uploadTask.files) {
            try {
                // createFormData takes field name, filename, body: getFieldName() is the field name
                // and the encoded name the filename, so "a b.txt" is sent as "a+b.txt".
                mprBuilder.addPart(
                        MultipartBody.Part.createFormData(file.getFieldName(),
                                URLEncoder.encode(file.getName(), "utf-8"),
                                new ProgressRequestBody(MediaType.parse("multipart/form-data"),
                                        file.getName(),
                                        file.getStream(),
                                        progressListener)));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must provide, so this catch is not
                // expected to run. If it ran, that file would be left out of the body.
                e.printStackTrace();
            }
        }
        Call<ResponseBody> call;
        // A null or empty query map selects the plain endpoint. Otherwise the map's entries are
        // added to the URL.
        if (uploadTask.queryParams == null || uploadTask.queryParams.isEmpty()) {
            call = uploadApi.upload(uploadTask.url, mprBuilder.build());
        } else {
            call = uploadApi.uploadWithQuery(uploadTask.url, mprBuilder.build(), uploadTask.queryParams);
        }
        result = new CallResult<>(call);
        try {
            // Blocks the calling thread until the whole body has been sent and the reply has been
            // read.
            Response<ResponseBody> response = call.execute();
            result.response = response;
            // A non-2xx reply leaves both body and error null, so callers must check
            // result.response to notice it.
            if (response.isSuccessful() && uploadTask.converter != null && response.body() != null) {
                try {
                    result.body = uploadTask.converter.convert(response.body());
                } catch (Throwable error) {
                    result.error = error;
                }
            }
        } catch (Exception e) {
            result.error = e;
        }
    }
}
