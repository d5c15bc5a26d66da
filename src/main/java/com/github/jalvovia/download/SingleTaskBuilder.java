/*
 * Collects one download task and an optional listener. build hands them to DownloadManager, which
 * resets the task and starts the request at once. createTask must come before build, and a later
 * call replaces the earlier task.
 */
package com.github.jalvovia.download;

import androidx.annotation.NonNull;

import java.util.UUID;

public class SingleTaskBuilder {

    private TaskListener<DownloadTask> listener;
    private DownloadTask task;

    /**
     * 构建下载任务管理器
     */
    public DownloadManager<DownloadTask> build() {
        return new DownloadManager<>(task, listener);
    }

    /**
     * 创建下载任务
     *
     * @param url 下载链接
     * @param path 保存路径
     */
    public SingleTaskBuilder createTask(@NonNull String url, @NonNull String path) {
        return createTaskWithId(UUID.randomUUID().toString(), url, path);
    }

    /**
     * 创建下载任务，可以自定义任务标识符
     */
    public SingleTaskBuilder createTaskWithId(@NonNull String id, @NonNull String url, @NonNull String path) {
        task = new DownloadTask(id, url, path);
        return this;
    }

    public SingleTaskBuilder setListener(TaskListener<DownloadTask> listener) {
        this.listener = listener;
        return this;
    }
}
