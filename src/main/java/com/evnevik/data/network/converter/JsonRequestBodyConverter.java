/*
 * Turns one request value into an OkHttp RequestBody by serializing it to bytes with a pre-built
 * Jackson ObjectWriter and labelling it with the given media type; convert simply forwards to
 * toRequestBody.
 */
package com.evnevik.data.network.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private final ObjectWriter writer;
    private final MediaType mediaType;

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    JsonRequestBodyConverter(ObjectWriter writer, MediaType mediaType) {
        this.writer = writer;
        this.mediaType = mediaType;
    }

    public RequestBody toRequestBody(T value) throws IOException {
        byte[] bytes = writer.writeValueAsBytes(value);
        return RequestBody.create(mediaType, bytes);
    }
}
