/*
 * Returns the whole response body as a string. A null body raises ConvertException instead.
 */
package com.github.jalvovia.converter;

import com.github.jalvovia.exception.ConvertException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * String转换
 */

public class StringResponseConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        if (null == value) {
            throw new ConvertException("ResponseBody is null");
        }
        // Reads the body and closes it in one call.
        return value.string();
    }
}
