package com.github.jalvovia.download;

import androidx.annotation.NonNull;

import com.github.jalvovia.TaskInfo;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

/**
 * 下载实体
 */
public class DownloadTask extends TaskInfo {

    public final String id;
    /**
     * The file the download is saved to.
     */
    public final String path;
    //已下载大小
    long downloadedSize;
    //总大小
    long totalSize;

    public DownloadTask(@NonNull String url, @NonNull String path) {
        this(UUID.randomUUID().toString(), url, path);
    }

    public DownloadTask(@NonNull String id, @NonNull String url, @NonNull String path) {
        super(url);
        this.id = id;
        this.path = path;
    }

    public void resetAndDelete() {
        downloadedSize = 0;
        totalSize = 0;
        // Deletes the file so the next request starts again from byte 0.
        getFile().delete();
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }


    public long getTotalSize() {
        return totalSize;
    }

    @NonNull
    public File getFile() {
        return new File(path);
    }

    /**
     * Only path and url count, so two tasks for the same pair are equal whatever their ids; the
     * manager map and the list builder rely on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadTask)) return false;
        DownloadTask other = (DownloadTask) o;
        return path.equals(other.path) && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, url);
    }
}
