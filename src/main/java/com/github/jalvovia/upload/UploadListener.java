/*
 * Callback contract for asynchronous uploads. On top of progress from ProgressListener, it
 * receives state changes with an optional error, success with the raw response and converted body,
 * and an error when UploadObserver fails to convert the body.
 */
package com.github.jalvovia.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jalvovia.TaskInfo;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface UploadListener<T> extends ProgressListener {

    void onError(@NonNull Throwable error);

    void onSuccess(@NonNull Response<ResponseBody> response, @Nullable T body);

    void onStateChanged(@NonNull TaskInfo.State state, @Nullable Throwable error);
}
