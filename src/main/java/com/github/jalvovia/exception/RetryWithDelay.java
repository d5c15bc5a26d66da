/*
 * Retry policy for an Rx stream. Connection failures and timeouts are retried after a delay that
 * grows by a fixed step, up to a retry limit, while other errors end the stream at once. Each
 * error is paired with its attempt number; a timer lets the source restart, and an error result
 * ends it.
 */
package com.github.jalvovia.exception;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * http 请求重试机制
 */
public class RetryWithDelay implements Function<Observable<Throwable>, Observable<?>> {

    /**
     * Number of retries allowed after the first failure; the default is 3.
     */
    private int maxRetries;
    /**
     * Milliseconds to wait before the first retry.
     */
    private int initialDelay;
    /**
     * Milliseconds added to the delay for each later retry.
     */
    private int delayStep;

    public RetryWithDelay() {
        this(3, 3000, 3000);
    }

    public RetryWithDelay(int maxRetries) {
        this(maxRetries, 3000, 3000);
    }

    public RetryWithDelay(int maxRetries, int initialDelay) {
        this(maxRetries, initialDelay, 3000);
    }

    public RetryWithDelay(int maxRetries, int initialDelay, int delayStep) {
        this.maxRetries = maxRetries;
        this.initialDelay = initialDelay;
        this.delayStep = delayStep;
    }

    @Override
    public Observable<?> apply(Observable<Throwable> attempts) throws Exception {
        // Observable.range(1, maxRetries + 1) yields counts 1 to maxRetries + 1, for example 1 to
        // 4 with the default of 3: the last count passes its error on instead of retrying.
        return attempts
                .zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryAttempt>() {
                    @Override
                    public RetryAttempt apply(Throwable error, Integer retryCount) throws Exception {
                        return new RetryAttempt(error, retryCount);
                    }
                })
                .flatMap(new Function<RetryAttempt, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(RetryAttempt retryAttempt) throws Exception {
                        Throwable throwable = retryAttempt.error;
                        // Only connection failures and timeouts wait and retry; any other error, or
                        // one after the last retry, is passed on and ends the retries.
                        if (retryAttempt.retryCount <= maxRetries && (throwable instanceof ConnectException
                                || throwable instanceof SocketTimeoutException
                                || throwable instanceof TimeoutException)) {
                            // The delay grows linearly. With the defaults, the three retries wait
                            // 3000, 6000 and 9000 ms.
                            return Observable.timer(initialDelay + (retryAttempt.retryCount - 1) * delayStep, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    private class RetryAttempt {

        Throwable error;
        int retryCount;

        RetryAttempt(Throwable error, int retryCount) {
            this.error = error;
            this.retryCount = retryCount;
        }
    }
}
