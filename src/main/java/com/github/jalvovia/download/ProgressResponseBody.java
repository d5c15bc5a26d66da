/*
 * Wraps a response body so that each read through its source reports the running byte count and
 * the body's length to a progress callback. Content type and length pass straight through to the
 * wrapped body.
 */
package com.github.jalvovia.download;

import com.github.jalvovia.callback.ProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 进度监听响应体
 */
class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;

    private final ProgressCallback listener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressCallback listener) {
        body = responseBody;
        this.listener = listener;
    }

    private Source wrapSource(Source s) {
        return new ForwardingSource(s) {
            // Belongs to one wrapper. Since source() builds only one wrapper, this totals the
            // whole body.
            private long totalRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // read()返回读取的原始字节数，在源耗尽时为-1。
                totalRead += read != -1 ? read : 0;
                // Skipped while nothing has been read or the length is unknown (-1) or zero. For
                // example, two reads of 8192 bytes from a 16384-byte body report 8192 and then
                // 16384.
                if (totalRead > 0 && contentLength() > 0 && listener != null) {
                    listener.onProgress(totalRead, body.contentLength());
                }
                return read;
            }
        };
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls do not reset the counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }
}
