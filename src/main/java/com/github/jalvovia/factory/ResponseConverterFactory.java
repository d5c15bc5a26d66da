/*
 * Retrofit converter factory that turns every response body into the declared return type with
 * FastJsonResponseConverter, while request bodies fall through to the other registered factories.
 */
package com.github.jalvovia.factory;

import com.github.jalvovia.converter.FastJsonResponseConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory {

    private ResponseConverterFactory() {
    }

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The base implementation returns null, which lets Retrofit try the next factory.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A converter is built for any type, whatever the annotations. Factories registered later
        // therefore never see response bodies.
        return new FastJsonResponseConverter(type);
    }

}
