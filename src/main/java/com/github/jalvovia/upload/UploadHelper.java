/*
 * Utility class whose one static method takes an upload listener and an error.
 */
package com.github.jalvovia.upload;

public final class UploadHelper {

    public static void notifyError(UploadListener listener, Throwable error) {
    }
}
