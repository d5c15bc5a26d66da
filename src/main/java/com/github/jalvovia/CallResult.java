package com.github.jalvovia;

import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Outcome of one synchronous request. body is set only for a successful response that has a body;
 * error holds a failed or cancelled call, or a converter failure.
 */
public class CallResult<T> {

    private final Call<ResponseBody> call;
    @Nullable
    public T body;

    @Nullable
    public Response<ResponseBody> response;

    @Nullable
    public Throwable error;

    public boolean timedOut;

    public CallResult(Call<ResponseBody> call) {
        this.call = call;
    }

    /**
     * Cancels only a call that has started and is not already cancelled. Otherwise it does
     * nothing.
     */
    public void cancel() {
        if (call.isExecuted() && !call.isCanceled()) {
            call.cancel();
        }

    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
