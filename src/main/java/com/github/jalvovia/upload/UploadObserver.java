/*
 * Turns the Retrofit response stream and the progress of every part into UploadTask state changes
 * and UploadListener calls. Progress and cancellation are moved to the Android main thread first.
 * There, progress is folded per file name and throttled. The state goes to START on subscribe and
 * ONGOING on the first progress that passes, then to COMPLETED, ERROR or CANCEL.
 */
package com.github.jalvovia.upload;

import androidx.annotation.NonNull;

import com.github.jalvovia.TaskInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

class UploadObserver<T> implements Observer<Response<ResponseBody>>, Disposable, ProgressListener {
    /**
     * One lastUpdateTime is shared by all files, so inside a window an update for one file also
     * holds back updates for the others.
     */
    private static final int UPDATE_INTERVAL = 500;
    private final UploadTask<T> task;
    private final UploadListener<T> listener;
    /**
     * Holds the largest total reported so far for each file name. onComplete reports every entry
     * as finished.
     */
    private final Map<String, Long> progressByName = new HashMap<>();

    private long lastUpdateTime;
    private Disposable disposable;

    UploadObserver(@NonNull UploadTask<T> task,
                   UploadListener<T> listener) {
        this.task = task;
        this.listener = listener;
    }

    private void cancel() {
        // After onComplete or onError the disposable is null, so only a live subscription gets
        // disposed here.
        if (!isDisposed()) {
            disposable.dispose();
        }
        // Only a running upload becomes CANCEL. IDLE, COMPLETED and ERROR stay as they are, and no
        // callback is sent for them.
        if (task.state == TaskInfo.State.ONGOING || task.state == TaskInfo.State.START) {
            task.state = TaskInfo.State.CANCEL;
            if (listener != null) {
                listener.onStateChanged(TaskInfo.State.CANCEL, null);
            }
        }
    }

    // Progress is passed on at most once per UPDATE_INTERVAL milliseconds.
    private void updateProgress(long currentBytes, String name, long totalBytes) {
        Long last = progressByName.get(name);
        // A total smaller than one stored earlier for this name is mapped onto the stored total.
        // For example, stored 1000 with total 400 and current 100 becomes current 700 of 1000.
        if (last != null && last > totalBytes) {
            currentBytes += last - totalBytes;
            totalBytes = last;
        } else {
            progressByName.put(name, totalBytes);
        }
        // Updates inside the interval are dropped rather than queued. Updates after CANCEL, ERROR
        // or COMPLETED are also dropped, and they leave lastUpdateTime unchanged.
        if (System.currentTimeMillis() - lastUpdateTime >= UPDATE_INTERVAL) {
            if (task.state == TaskInfo.State.IDLE || task.state == TaskInfo.State.START || task.state == TaskInfo.State.ONGOING) {
                if (task.state != TaskInfo.State.ONGOING) {
                    task.state = TaskInfo.State.ONGOING;
                    if (listener != null) {
                        listener.onStateChanged(task.state, null);
                    }
                }
                if (listener != null) {
                    listener.onProgress(name, currentBytes, totalBytes);
                }
                lastUpdateTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onProgress(String name, long currentBytes, long totalBytes) {
        // This is called from the thread writing the request body, so the hop makes updateProgress
        // always run on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> updateProgress(currentBytes, name, totalBytes));
    }

    @Override
    public void dispose() {
        AndroidSchedulers.mainThread().scheduleDirect(this::cancel);
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // A 4xx or 5xx answer ends the upload as failed; the completion after it is dropped.
            disposable.dispose();
            onError(new HttpException(response));
            return;
        }
        if (listener != null) {
            if (task.converter != null) {
                try {
                    // A conversion failure goes to listener.onError and is still followed by
                    // onSuccess with a null body. The task state does not change.
                    T body = task.converter.convert(response.body());
                    listener.onSuccess(response, body);
                } catch (Exception e) {
                    listener.onError(e);
                    listener.onSuccess(response, null);
                }
            } else {
                listener.onSuccess(response, null);
            }
        }

    }

    @Override
    public boolean isDisposed() {
        // A null disposable counts as disposed, which covers both the time before onSubscribe and
        // the time after the stream ends.
        return disposable == null || disposable.isDisposed();
    }

    @Override
    public void onComplete() {
        disposable = null;
        if (listener != null) {
            // Bypasses the throttle and reports each file with current equal to total.
            for (Map.Entry<String, Long> entry : progressByName.entrySet()) {
                listener.onProgress(entry.getKey(), entry.getValue(), entry.getValue());
            }
        }
        task.state = TaskInfo.State.COMPLETED;
        if (listener != null) {
            listener.onStateChanged(TaskInfo.State.COMPLETED, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        disposable = null;
        // listener.onError is not called here. The error reaches the listener only through
        // onStateChanged.
        task.state = TaskInfo.State.ERROR;
        if (listener != null) {
            listener.onStateChanged(TaskInfo.State.ERROR, e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        task.state = TaskInfo.State.START;
        if (listener != null) {
            listener.onStateChanged(TaskInfo.State.START, null);
        }
    }
}
