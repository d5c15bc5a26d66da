package com.github.jalvovia.upload;

import java.io.InputStream;

/**
 * fieldName is the multipart field name and the URL-encoded name the filename; name also keys
 * progress. The stream is read once.
 */
public class UploadFile {
    private String name;
    private String fieldName;
    private InputStream stream;

    public String getName() {
        return name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public InputStream getStream() {
        return stream;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }
}
