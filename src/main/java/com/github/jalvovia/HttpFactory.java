/*
 * Creates the request and transfer builders and holds shared pieces: the thread pool for
 * SyncCall's watchdog, a lazily created Gson and a global RxJava error handler. The handler is
 * installed by the static initializer, so it takes effect the first time this class is used,
 * including through SyncCall's access to executor.
 */
package com.github.jalvovia;

import androidx.annotation.NonNull;

import com.github.jalvovia.download.SingleTaskBuilder;
import com.github.jalvovia.download.TaskListBuilder;
import com.github.jalvovia.upload.RxUploadBuilder;
import com.github.jalvovia.upload.UploadBuilder;
import com.google.gson.Gson;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpFactory {

    /**
     * A cached pool creates threads on demand and reuses them. Each synchronous request with a
     * timeout holds one thread for up to its timeout.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool();

    private static Gson gson;


    static {
        // Receives errors RxJava cannot deliver, such as a failure after the subscriber has
        // disposed. IOException and InterruptedException, wrapped in UndeliverableException or
        // not, are dropped. NullPointerException, IllegalArgumentException and
        // IllegalStateException go to the current thread's uncaught handler. Any other error is
        // dropped.
        RxJavaPlugins.setErrorHandler(error -> {
            if (error instanceof UndeliverableException) {
                if (error.getCause() == null) {
                    error = new Throwable(error);
                } else {
                    error = error.getCause();
                }
            }
            if (error instanceof IOException) {
                return;
            }
            if (error instanceof InterruptedException) {
                return;
            }
            if (error instanceof NullPointerException || error instanceof IllegalArgumentException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
                return;
            }
            if (error instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            }
        });
    }

    /**
     * Returns the DELETE builder.
     */
    public static <T> JsonRequest<T> jsonRequest() {
        return new JsonRequest<T>();
    }

    // type inference
    public static <T> JsonRequest<T> jsonRequestOf(Class<T> clazz) {
        return new JsonRequest<T>();
    }

    @NonNull
    public static Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static <T> GetRequest<T> getRequest() {
        return new GetRequest<T>();
    }

    /**
     * clazz only fixes T for the caller and is never read.
     */
    public static <T> GetRequest<T> getRequestOf(Class<T> clazz) {
        return new GetRequest<T>();
    }

    public static TaskListBuilder taskListBuilder() {
        return new TaskListBuilder();
    }

    public static <T> JsonPostRequest<T> jsonPostRequest() {
        return new JsonPostRequest<T>();
    }

    // type inference
    public static <T> JsonPostRequest<T> jsonPostRequestOf(Class<T> clazz) {
        return new JsonPostRequest<T>();
    }

    /**
     * Replaces the shared instance. Passing null makes the next gson() call create a default one.
     */
    public static void setGson(Gson gson) {
        HttpFactory.gson = gson;
    }

    public static SingleTaskBuilder singleTaskBuilder() {
        return new SingleTaskBuilder();
    }

    public static <T> UploadBuilder<T> uploadBuilder() {
        return new UploadBuilder<>();
    }

    // type inference
    public static <T> UploadBuilder<T> uploadBuilderOf(Class<T> clazz) {
        return new UploadBuilder<>();
    }

    public static <T> RxUploadBuilder<T> rxUploadBuilder() {
        return new RxUploadBuilder<>();
    }

    // type inference
    public static <T> RxUploadBuilder<T> rxUploadBuilderOf(Class<T> clazz) {
        return new RxUploadBuilder<>();
    }
}
