/*
 * Callback that receives the completed, failed and total task counts in a single call.
 */
package com.github.jalvovia.callback;

/**
 * 下载多任务句柄
 */

public interface CountCallback {
    void onCountsChanged(int completed, int failed, int total);
}
