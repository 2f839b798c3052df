/*
 * Implements Serializer on one Jackson ObjectMapper. Typed reads build a JavaType from the
 * requested class and read through an ObjectReader. toMap reads a flat string map, toTree returns
 * a JsonNode tree, and toJson writes an object by its runtime class. Parse and mapping failures
 * reach the caller as IOException.
 */
package com.evnevik.data.network.websocket.serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.type.MapType;
import com.evnevik.domain.observer.Observer;

import java.io.IOException;
import java.util.Map;

public class JacksonSerializer implements Serializer {
    private final ObjectMapper mapper;

    public JacksonSerializer() {
        // Default mapper with Jackson's standard settings.
        this(new ObjectMapper());
    }

    public JacksonSerializer(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public <T extends Observer> T fromString(String jsonString, Class<? extends T> type) throws IOException {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader objectReader = mapper.readerFor(javaType);
        return objectReader.readValue(jsonString);
    }

    @Override
    public <T extends Observer> T fromNode(JsonNode node, Class<? extends T> type) throws IOException {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader objectReader = mapper.readerFor(javaType);
        return objectReader.readValue(node);
    }

    @Override
    public Map<String, String> toMap(String jsonString) throws IOException {
        // Expects a JSON object with values mapped to String; other top-level input fails with an
        // IOException.
        MapType mapType = mapper.getTypeFactory().constructMapType(Map.class, String.class, String.class);
        ObjectReader reader = mapper.readerFor(mapType);
        return reader.readValue(jsonString);
    }

    @Override
    public JsonNode toTree(String rawJson) throws IOException {
        return mapper.readTree(rawJson);
    }

    @Override
    public <T extends Observer> String toJson(T object) throws IOException {
        // Using object.getClass() rather than T writes the subclass's properties; a null object
        // throws NullPointerException here.
        JavaType javaType = mapper.getTypeFactory().constructType(object.getClass());
        return mapper.writerFor(javaType).writeValueAsString(object);
    }
}
