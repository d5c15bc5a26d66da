/*
 * Multipart part body that copies an InputStream into the outgoing sink chunk by chunk. After each
 * chunk it reports the running byte count for its name to an optional ProgressListener.
 */
package com.github.jalvovia.upload;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import com.github.jalvovia.util.HttpUtils;

class ProgressRequestBody extends RequestBody {
    private final MediaType mediaType;
    private final InputStream stream;
    private final String name;
    private final ProgressListener listener;

    ProgressRequestBody(MediaType mediaType,
                        String name,
                        InputStream stream,
                        ProgressListener listener) {
        this.mediaType = mediaType;
        this.name = name;
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            int bytes;
            long count = 0;
            // A source that fills each read comes through in 10240-byte chunks. For example, 25000
            // bytes gives reported counts of 10240, 20480 and 25000.
            byte[] buffer = new byte[10240];
            while ((bytes = stream.read(buffer)) != -1) {
                sink.write(buffer, 0, bytes);
                count += bytes;
                if (listener != null) {
                    // The total is contentLength(), which this class does not override, so
                    // OkHttp's default of -1 is passed.
                    listener.onProgress(name, count, contentLength());
                }
            }
        } finally {
            // The stream is closed even when writing fails, so the body can be written only once.
            HttpUtils.closeQuietly(stream);
        }
    }
}
