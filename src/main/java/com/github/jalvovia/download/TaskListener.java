/*
 * Receives a download task's state changes, with any error, and its progress updates.
 */
package com.github.jalvovia.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 下载监听器
 */

public interface TaskListener<T extends DownloadTask> {
    void onStateChanged(@NonNull T task, @Nullable Throwable exception);

    void onUpdate(@NonNull T task);
}
