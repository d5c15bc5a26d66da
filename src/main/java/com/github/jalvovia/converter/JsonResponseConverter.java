/*
 * Turns a response body into T in one of two ways: a caller-supplied parser, or JSON decoding into
 * a class with FastJson or Gson. The constructor picks the mode.
 */
package com.github.jalvovia.converter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.github.jalvovia.HttpFactory;
import com.github.jalvovia.exception.ConvertException;
import com.github.jalvovia.callback.ResponseParser;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Json转换
 */
public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Class<T> targetClass;
    private final ResponseParser<T> parser;
    /**
     * FastJson is used unless the three-argument constructor picks another parser.
     */
    private JsonParserType parserType = JsonParserType.FASTJSON;

    /**
     * In parser mode targetClass stays null, and the parser alone produces the result.
     */
    public JsonResponseConverter(@NonNull ResponseParser<T> parser) {
        this.parser = parser;
        targetClass = null;
    }

    public JsonResponseConverter(@NonNull Class<T> targetClass) {
        this.targetClass = targetClass;
        parser = null;
    }

    public JsonResponseConverter(@NonNull Class<T> targetClass, @NonNull JsonParserType parserType) {
        this.targetClass = targetClass;
        this.parserType = parserType;
        parser = null;
    }

    @Override
    public T convert(@Nullable ResponseBody value) throws ConvertException {
        if (value == null) {
            throw new ConvertException("ResponseBody is null");
        }
        try {
            // Exactly one branch calls value.string(), because the body can be consumed only once.
            if (null != parser) return parser.parse(value.string());
            if (parserType == JsonParserType.GSON) {
                return HttpFactory.gson().fromJson(value.string(), targetClass);
            } else {
                return JSON.parseObject(value.string(), targetClass);
            }
        } catch (Throwable e) {
            throw new ConvertException(e.getMessage(), e);
        }
    }
}
