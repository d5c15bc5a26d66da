/*
 * Serializes any request object to JSON with the shared Gson instance and sends it as an
 * application/json body.
 */
package com.github.jalvovia.converter;

import com.github.jalvovia.HttpFactory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestConverter implements Converter<Object, RequestBody> {
    @Override
    public RequestBody convert(Object source) throws IOException {
        String json = HttpFactory.gson().toJson(source);
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json.getBytes());
    }
}
