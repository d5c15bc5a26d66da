/*
 * Reads a whole response body as UTF-8 text and decodes it with FastJson into the type given at
 * construction.
 */
package com.github.jalvovia.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

/**
 * FastJson convert
 */

public class FastJsonResponseConverter implements Converter<ResponseBody, Object> {

    private final Type type;

    public FastJsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String body = bufferedSource.readUtf8();
        // The source is closed once the full text is read, and parsing then works on the string
        // alone.
        bufferedSource.close();
        return JSON.parseObject(body, type);
    }
}
