package com.github.jalvovia.download;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TaskListBuilder {

    private final List<DownloadTask> tasks = new ArrayList<>();
    private CountingTaskListener<DownloadTask> listener;

    /**
     * 添加一个下载任务到任务列表
     * @param url 下载链接
     * @param path 保存路径
     */
    public TaskListBuilder addTask(@NonNull String url, @NonNull String path) {
        return addTaskWithId(UUID.randomUUID().toString(), url, path);
    }

    /**
     * 添加一个下载任务到任务列表，可以自定义任务标识符
     */
    public TaskListBuilder addTaskWithId(@NonNull String id, @NonNull String url, @NonNull String path) {
        DownloadTask task = new DownloadTask(id, url, path);
        // Tasks equal by path and url are dropped even with a different id; the first one added
        // stays.
        if (!tasks.contains(task))
            tasks.add(task);
        return this;
    }

    /**
     * 构建下载任务管理器
     */
    public DownloadManager<DownloadTask> build() {
        // The list itself goes to the manager, which starts every task immediately.
        return new DownloadManager<>(tasks, listener);
    }

    public TaskListBuilder setListener(CountingTaskListener<DownloadTask> listener) {
        this.listener = listener;
        return this;
    }
}
