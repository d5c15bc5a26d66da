/*
 * Hooks download progress into OkHttp. Every response that passes this interceptor has its body
 * replaced by a ProgressResponseBody reporting to one TaskObserver.
 */
package com.github.jalvovia.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so the bytes read from it are reported to the task's observer.
 */
class ProgressInterceptor implements Interceptor {

    private final TaskObserver<?> observer;

    ProgressInterceptor(TaskObserver<?> observer) {
        this.observer = observer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Status and headers are kept; only the body is swapped.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), observer)).build();
    }
}
