/*
 * Reports upload progress for one named part, in bytes sent and total bytes.
 */
package com.github.jalvovia.upload;

public interface ProgressListener {
    void onProgress(String name, long current, long total);
}
