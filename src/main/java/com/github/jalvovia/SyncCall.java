/*
 * Runs one request on the calling thread and fills a CallResult. An optional watchdog on
 * HttpFactory's pool cancels the call after config.timeout seconds. The two threads share
 * completed, which is volatile so the watchdog sees the write made once execute returns.
 */
package com.github.jalvovia;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

class SyncCall<T> {

    final CallResult<T> result;

    private volatile boolean completed;

    @SuppressWarnings("unchecked")
    SyncCall(Call<ResponseBody> call, Converter<ResponseBody, T> converter, RequestConfig config) {
        result = new CallResult<>(call);
        if (config.timeout > 0) {
            // Started before call.execute, which blocks this thread until the call ends.
            HttpFactory.executor.execute(() -> this.watchTimeout(config, call));
        }

        try {
            // If execute fails or is cancelled, response and body stay null and error holds the
            // failure. Only timedOut tells a timeout apart.
            Response<ResponseBody> response = call.execute();
            completed = true;
            result.response = response;
            // Converter failures are caught separately, so response stays set alongside error.
            if (response.isSuccessful()) {
                try {
                    ResponseBody value = response.body();
                    if (value != null) {
                        if (converter != null) {
                            result.body = converter.convert(value);
                        } else {
                            result.body = (T)value;
                        }
                    }
                } catch (Throwable error) {
                    result.error = error;
                }
            }
        } catch (Exception e) {
            result.error = e;
        }
    }


    private void watchTimeout(RequestConfig config, Call<ResponseBody> call) {
        int seconds = 0;
        // Example with timeout 3: completed is checked after 1, 2 and 3 seconds. If it is still
        // false, timedOut is set and cancel makes the blocked execute throw, which the outer catch
        // stores in error.
        while (seconds++ < config.timeout) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            if (completed) {
                return;
            }
        }
        result.timedOut = true;
        call.cancel();
    }

}
