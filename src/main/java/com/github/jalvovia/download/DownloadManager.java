/*
 * Runs one or more file downloads, each as its own Retrofit request whose body is written to the
 * task's file. Live tasks are kept in a map keyed by task equality. startTask builds a client
 * whose progress interceptor feeds a TaskObserver, requests from the saved offset, retries
 * connection failures, and writes the body in the map step. Each observer's TaskStateListener
 * forwards events to the user listener, removes ended tasks from the map and updates the counts.
 * Pause, resume and cancel all act through those same observers.
 */
package com.github.jalvovia.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jalvovia.TaskInfo;
import com.github.jalvovia.exception.RetryWithDelay;
import com.github.jalvovia.util.HttpUtils;
import com.github.jalvovia.util.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载管理器
 */
public class DownloadManager<T extends DownloadTask> implements Disposable {

    /**
     * The user listener, which may be null. When it is a CountingTaskListener it also receives
     * count updates.
     */
    private final TaskListener<T> listener;
    /**
     * Live tasks keyed by DownloadTask equality (path and url), each mapped to the observer of its
     * current request. Ended and cancelled tasks are removed, while paused ones stay so that
     * resume can find them.
     */
    private final Map<T, TaskObserver<T>> tasks = new ConcurrentHashMap<>();
    /**
     * Fixed at construction and reported as the total in count updates. Unlike getTaskCount, it
     * does not shrink as tasks end.
     */
    private final int taskCount;
    private int completedCount;
    private int failedCount;
    /**
     * Set only by cancelAll and cancelTask.
     */
    private boolean finished;

    public DownloadManager(@NonNull T task, TaskListener<T> listener) {
        this.listener = listener;
        taskCount = 1;
        // Resets the offsets and deletes any old file, so the first request asks for bytes from 0.
        task.resetAndDelete();
        startTask(task);
    }

    public DownloadManager(@NonNull List<T> existingTasks, CountingTaskListener<T> listener) {
        this.listener = listener;
        // Equal tasks in the list share one map entry, but each one still counts toward taskCount.
        taskCount = existingTasks.size();
        for (T task : existingTasks) {
            task.resetAndDelete();
            startTask(task);
        }
    }

    private void startTask(T task) {
        // The state listener is attached even without a user listener, so ended tasks still leave
        // the map.
        TaskObserver<T> observer = new TaskObserver<>(task, new TaskStateListener());
        synchronized (this) {
            tasks.put(task, observer);
        }
        // Each task gets its own client, so the interceptor reports progress to this task's
        // observer only.
        OkHttpClient client = HttpUtils.setupClient(true, new OkHttpClient.Builder()).addInterceptor(new ProgressInterceptor(observer)).build();
        // The Range header starts at downloadedSize, which resume relies on. retryWhen
        // re-subscribes on connection errors and timeouts, and the map step then writes the body
        // through ResponseHandler into handleResponse.
        new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(task.getBaseUrl())
                .build()
                .create(DownloadService.class)
                .downloadRange("bytes=" + task.downloadedSize + "-", task.url)
                .retryWhen(new RetryWithDelay())
                .map(new ResponseHandler(this, task))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    private Response saveResponse(DownloadTask task, Response response) throws Exception {
        writeBody((ResponseBody) response.body(), task.getFile(), task);
        return response;
    }

    /**
     * A failed read or write is thrown on, so the task ends as ERROR and not as COMPLETED with a
     * short file.
     */
    private void writeBody(ResponseBody body, File saveFile, DownloadTask task) throws Exception {
        if (null == body) {
            return;
        }
        if (!saveFile.getParentFile().exists()) {
            saveFile.getParentFile().mkdirs();
        }

        InputStream bis = body.byteStream();
        // A totalSize of 0 counts as unset, so the body's own length is used instead. A -1 from it
        // takes the unmapped path below.
        long total = task.totalSize == 0 ? body.contentLength() : task.totalSize;

        RandomAccessFile out = null;
        FileChannel outChannel = null;
        try {
            // Mode rwd writes content synchronously. Opening does not truncate, so bytes already
            // on disk before the offset stay.
            out = new RandomAccessFile(saveFile, "rwd");
            outChannel = out.getChannel();
            // Maps only the remaining region: with a total of 10000 and 4000 downloaded, 6000
            // bytes are mapped at offset 4000. An unknown length (-1) maps nothing, and the body is
            // written through the file from the same offset.
            MappedByteBuffer mappedBuffer = total < 0 ? null : outChannel.map(FileChannel.MapMode.READ_WRITE, task.downloadedSize, total - task.downloadedSize);
            // Positions the file pointer for the unmapped write path; the mapped buffer already
            // starts at its own offset.
            out.seek(task.downloadedSize);

            // Copies in 10240-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[10240];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                if (mappedBuffer != null) {
                    mappedBuffer.put(buffer, 0, len);
                } else {
                    out.write(buffer, 0, len);
                }
            }
        } finally {
            HttpUtils.closeQuietly(outChannel, out, bis);
        }
    }

    @Override
    public void dispose() {
        cancelAll();
    }

    /**
     * 取消所有任务
     */
    public synchronized void cancelAll() {
        // Cancels by calling stop(true) on every observer (pause passes false), then clears the
        // map and marks the manager finished. An empty map leaves finished untouched.
        if (!tasks.isEmpty()) {
            for (TaskObserver<T> observer : tasks.values()) {
                observer.stop(true);
            }
            tasks.clear();
            finished = true;
        }
    }

    /**
     * 删除并取消指定的单个任务
     */
    public synchronized void cancelTask(@NonNull T task) {
        // Removing first means the task leaves the map even if its observer never reports an end
        // state. finished is set when this was the last task.
        TaskObserver<T> observer = tasks.remove(task);
        if (observer != null){
            observer.stop(true);
            if (tasks.isEmpty()) {
                finished = true;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * 是否有可执行的任务
     */
    public boolean hasTasks() {
        // Counts live map entries, so it turns false once every task has ended or been cancelled.
        return getTaskCount() > 0;
    }

    /**
     * Attached to every observer. It runs the user listener first and then does the bookkeeping.
     */
    private class TaskStateListener implements TaskListener<T> {

        @Override
        public void onStateChanged(@NonNull T task, @Nullable Throwable exception) {
            if (listener != null) {
                listener.onStateChanged(task, exception);
            }
            // COMPLETED, CANCEL and ERROR remove the task and raise a count. START reports the
            // counts unchanged. Any other state returns before the report. Example with three
            // tasks where one completes and one errors: the result is onCountsChanged(1, 1, 3).
            switch (task.state) {
                case COMPLETED:
                    tasks.remove(task);
                    completedCount++;
                    break;
                case CANCEL:
                case ERROR:
                    tasks.remove(task);
                    failedCount++;
                    break;
                case START:
                    break;
                default:
                    return;
            }
            if (listener instanceof CountingTaskListener) {
                ((CountingTaskListener<T>) listener).onCountsChanged(completedCount, failedCount, taskCount);
            }
        }

        @Override
        public void onUpdate(@NonNull T task) {
            if (listener != null) {
                listener.onUpdate(task);
            }
        }
    }

    /**
     * Called from ResponseHandler inside the Rx map step. Any failure is rethrown as is, so the
     * observer receives the original exception, checked ones included.
     */
    public Response handleResponse(DownloadTask task, Response response) {
        try {
            return saveResponse(task, response);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 不经包装地重新抛出受检异常
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is erased, so the throwable leaves unchanged. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }

    /**
     * 暂停所有任务
     */
    public synchronized void pauseAll() {
        // stop(false) pauses, and the entries stay in the map for resumeAll.
        for (TaskObserver<T> observer : tasks.values()) {
            observer.stop(false);
        }
    }

    /**
     * 暂停指定的任务
     */
    public synchronized void pauseTask(@NonNull T task) {
        TaskObserver<T> observer = tasks.get(task);
        if (observer != null) {
            observer.stop(false);
        }
    }

    /**
     * 任务数
     */
    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * 继续执行所有任务
     */
    public synchronized void resumeAll() {
        // Only tasks in PAUSE restart. startTask puts a new observer under the same key and
        // requests from the saved offset.
        for (T task : tasks.keySet()) {
            if (task.state == TaskInfo.State.PAUSE) {
                startTask(task);
            }
        }
    }

    /**
     * 继续执行指定任务
     */
    public synchronized void resumeTask(@NonNull T task) {
        // Does nothing unless the task is in PAUSE. startTask then puts it back in the map with a
        // fresh observer.
        if (task.state == TaskInfo.State.PAUSE) {
            startTask(task);
        }
    }
}
