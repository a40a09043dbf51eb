/*
 * Retrofit converter factory that handles the two directions differently. Response bodies go to
 * the app's own converter, built with a Gson adapter for the call's declared return type. Request
 * bodies use Gson's stock converter. Both directions share the one Gson instance that create()
 * makes.
 */
package com.normeno.app.saas.pharmacist.net.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson for request bodies; responses through MyGsonResponseBodyConverter, which turns a body that
 * does not parse into a BaseResponse with code 9999.
 */
public final class MyConverterFactory extends Converter.Factory {
    private final Gson gson;

    private MyConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyConverterFactory create() {
        return new MyConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson caches its adapters per type, so asking for one each time Retrofit requests a
        // converter does not rebuild it.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new GsonConverterFactory is built on each request-body lookup, but it wraps the same
        // Gson, so requests and responses use identical serialization settings.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
