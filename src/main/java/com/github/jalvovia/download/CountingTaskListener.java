package com.github.jalvovia.download;

import com.github.jalvovia.callback.CountCallback;

/**
 * A TaskListener that is also told the completed, failed and total task counts.
 */
public interface CountingTaskListener<T extends DownloadTask> extends TaskListener<T>, CountCallback {
}
