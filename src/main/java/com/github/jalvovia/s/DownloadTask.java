package com.github.jalvovia.s;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jalvovia.TaskInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.UUID;

/**
 * 下载实体
 */
public class DownloadTask extends TaskInfo {

    public final String dir;
    private final Application application;
    private final String fileName;
    //已下载大小
    long downloadedSize;
    //总大小
    long totalSize;

    public DownloadTask(@NonNull String url, @NonNull String dir) {
        this(UUID.randomUUID().toString(), url, dir);
    }

    public DownloadTask(@NonNull String id, @NonNull String url, @NonNull String dir) {
        super(id, url);
        this.dir = dir;
        application = findApplication();
        // A fresh random name for each instance, so a new task object never reuses an earlier
        // instance's file.
        fileName = UUID.randomUUID().toString();
    }

    /**
     * Gets the current Application through hidden ActivityThread methods; returns null if any
     * reflective step fails.
     */
    @SuppressLint("PrivateApi")
    @Nullable
    private Application findApplication() {
        Application application = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            Object activityThread = activityThreadMethod.invoke(null);
            Class<?> classType = activityThread.getClass();
            Method applicationMethod = classType.getMethod("getApplication");
            application = (Application) applicationMethod.invoke(activityThread);
        } catch (Exception ignore) {
        }
        return application;
    }

    @Override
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
        // Prefers the app cache directory; without an Application, dir is joined by plain
        // concatenation, so it needs a trailing separator.
        return application != null
                ? new File(application.getCacheDir(), fileName)
                : new File(dir + fileName);
    }

    /**
     * Only dir and url count, so two tasks for the same pair are equal whatever their ids; the
     * manager map and the list builder rely on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadTask)) return false;
        DownloadTask other = (DownloadTask) o;
        return dir.equals(other.dir) && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dir, url);
    }
}
