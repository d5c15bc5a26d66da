/*
 * Drives one task's state from an RxJava stream that carries a single HTTP response. onSubscribe
 * moves the task to START, and the first progress report moves it on to ONGOING. onComplete ends
 * in COMPLETED, or in ERROR when the response was unsuccessful. onError ends in ERROR, and stop
 * ends in PAUSE or CANCEL. Every change goes through changeState, which also informs the listener.
 */
package com.github.jalvovia.download;

import com.github.jalvovia.TaskInfo;
import com.github.jalvovia.callback.ProgressCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Follows one run of a task: sets its state and sizes and tells the listener. Progress arrives on
 * the downloading thread and is passed on on the main thread.
 */
class TaskObserver<T extends DownloadTask> implements Observer<Response<ResponseBody>>, ProgressCallback {

    private final T task;
    private final TaskListener<T> listener;
    /**
     * Bytes already on disk when this run started; the response covers the rest.
     */
    private final long startSize;
    private Disposable disposable;
    private Throwable failure;

    TaskObserver(T task, TaskListener<T> listener) {
        this.task = task;
        this.listener = listener;
        startSize = task.downloadedSize;
    }

    /**
     * Ends this run: CANCEL if cancel, else PAUSE. A finished task keeps its state.
     */
    void stop(boolean cancel) {
        if (disposable != null) {
            disposable.dispose();
        }
        TaskInfo.State state = cancel ? TaskInfo.State.CANCEL : TaskInfo.State.PAUSE;
        // A second stop of the same kind does not notify the listener twice.
        if (task.state != state && task.state != TaskInfo.State.COMPLETED && task.state != TaskInfo.State.ERROR) {
            changeState(state, null);
        }
    }

    private void changeState(TaskInfo.State state, Throwable error) {
        task.state = state;
        if (listener != null) {
            listener.onStateChanged(task, error);
        }
    }

    @Override
    public void onProgress(long current, long total) {
        // For example, 400 bytes on disk at start and 100 of 600 bytes read so far give
        // downloadedSize 500 and totalSize 1000.
        task.downloadedSize = startSize + current;
        task.totalSize = startSize + total;
        // Sizes are written at once on the reading thread; only the state change and the update
        // are posted to the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (task.state == TaskInfo.State.START) {
                changeState(TaskInfo.State.ONGOING, null);
            }
            if (task.state == TaskInfo.State.ONGOING && listener != null) {
                listener.onUpdate(task);
            }
        });
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        changeState(TaskInfo.State.START, null);
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // Kept until onComplete, so an unsuccessful response becomes ERROR only once the
            // stream ends.
            failure = new HttpException(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        changeState(TaskInfo.State.ERROR, e);
    }

    @Override
    public void onComplete() {
        if (failure != null) {
            changeState(TaskInfo.State.ERROR, failure);
        } else {
            changeState(TaskInfo.State.COMPLETED, null);
        }
    }
}
