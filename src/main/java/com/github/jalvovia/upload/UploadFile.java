package com.github.jalvovia.upload;

import java.io.InputStream;

/**
 * fileName becomes the multipart field name and the URL-encoded name the filename; name also keys
 * progress. The stream is read once.
 */
public class UploadFile {
    private String name;
    private String fileName;
    private InputStream stream;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public InputStream getStream() {
        return stream;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }
}
