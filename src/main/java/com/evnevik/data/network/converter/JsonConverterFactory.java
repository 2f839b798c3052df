/*
 * Supplies Retrofit with request-body converters that serialize parameters to JSON through a
 * shared Jackson ObjectMapper and send them with the configured media type; response bodies are
 * left to other converter factories.
 */
package com.evnevik.data.network.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    private ObjectMapper objectMapper;
    private MediaType mediaType;

    public JsonConverterFactory(ObjectMapper objectMapper, MediaType mediaType) {
        this.objectMapper = objectMapper;
        this.mediaType = mediaType;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        /*
         the type parameter maybe a parameterized type,
          so we should construct its JavaType
         */
        JavaType javaType = objectMapper.getTypeFactory().constructType(type);
        // The writer is resolved for the full generic type, so a parameter declared as List<Foo>
        // serializes its elements as Foo rather than relying on each value's runtime class.
        ObjectWriter writer = objectMapper.writerFor(javaType);

        return new JsonRequestBodyConverter<>(writer, mediaType);
    }
}
