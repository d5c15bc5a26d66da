/*
 * Runs one asynchronous request and reports its outcome to a ResponseCallback, with an optional
 * watchdog on the main looper. The constructor starts the watchdog and then subscribes with the
 * schedulers from RxSchedulers. A response, an error or completion each stop the watchdog first.
 * If the watchdog runs out first, it disposes the subscription and reports a TimeoutException.
 * Both sides share subscription: it is set to null when the request ends, which tells the watchdog
 * to stop rescheduling.
 */
package com.github.jalvovia;

import android.os.Handler;
import android.os.Looper;

import com.github.jalvovia.callback.ResponseCallback;
import com.github.jalvovia.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

class CallObserver<T> {

    Disposable subscription;

    private final ResponseCallback<T> callback;

    private final RequestConfig config;

    private Handler handler;


    CallObserver(Observable<Response<ResponseBody>> call, Converter<ResponseBody, T> converter, RequestConfig config, ResponseCallback<T> callback) {
        this.config = config;
        this.callback = callback;
        Runnable timeKiller = new TimeoutTask();
        // Example with timeout 3: the task runs at 1 s and 2 s and reschedules each time. At 3 s,
        // ticks reaches 3, so the request is disposed and onError receives the timeout.
        if (config.timeout > 0) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(timeKiller, 1000);
        }
        subscription = call.compose(RxSchedulers.applySchedulers()).subscribe(
                (rawResponse)-> onResponse(timeKiller, callback, converter, rawResponse),
                (e) ->  onFailure(timeKiller, callback, e),
                ()-> onComplete(timeKiller)
        );
    }

    private void cancelTimeout(Runnable timeKiller) {
        subscription = null;
        if (handler != null) {
            handler.removeCallbacks(timeKiller);
        }
    }

    /**
     * onSuccess is called for non-2xx responses too. body is set only for a successful response
     * with a body. Without a converter, the raw ResponseBody is cast unchecked to T. An exception
     * thrown here is routed by RxJava to the error consumer, so it reaches onError.
     */
    @SuppressWarnings("unchecked")
    private void onResponse(Runnable timeKiller, ResponseCallback<T> callback, Converter<ResponseBody, T> converter, Response<ResponseBody> rawResponse) throws Exception {
        cancelTimeout(timeKiller);
        if (callback == null) {
            return;
        }
        T body = null;
        if (rawResponse.isSuccessful()) {
            ResponseBody raw = rawResponse.body();
            if (raw != null) {
                if (converter != null) {
                    body = converter.convert(raw);
                } else {
                    body = (T)raw;
                }
            }
        }
        callback.onSuccess(rawResponse, body, rawResponse.errorBody());
    }

    private void onFailure(Runnable timeKiller, ResponseCallback<T> callback, Throwable e) throws Exception {
        cancelTimeout(timeKiller);
        if (callback != null) {
            callback.onError(e);
        }
    }

    private void onComplete(Runnable timeKiller) throws Exception {
        cancelTimeout(timeKiller);
    }

    private class TimeoutTask implements Runnable {

        private int ticks;

        @Override
        public void run() {
            if (subscription != null && ++ticks < config.timeout) {
                handler.postDelayed(this, 1000);
            } else {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
                subscription = null;
                if (callback != null) {
                    callback.onError(new TimeoutException("Http request timeout!"));
                }
            }
        }
    }

}
