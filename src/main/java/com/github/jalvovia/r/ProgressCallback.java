package com.github.jalvovia.r;

public interface ProgressCallback {
    void onProgress(long current, long total);
}
