/*
 * Raw RxJava map function that binds one task to its manager, so each response is saved to that
 * task's file through handleResponse.
 */
package com.github.jalvovia.download;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ResponseHandler implements Function {
    public final DownloadManager manager;
    public final DownloadTask task;

    public ResponseHandler(DownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    public final Object apply(Object response) {
        return manager.handleResponse(task, (Response) response);
    }
}
