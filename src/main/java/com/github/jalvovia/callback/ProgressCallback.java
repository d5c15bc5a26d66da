/*
 * Receives byte counts as a transfer proceeds; TaskObserver implements it for downloads.
 */
package com.github.jalvovia.callback;

public interface ProgressCallback {
    void onProgress(long current, long total);
}
