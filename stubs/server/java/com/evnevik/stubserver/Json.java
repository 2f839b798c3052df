/*
 * Part of the stand-in messaging server (see MessagingServer): Jackson helpers.
 */
package com.evnevik.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Json {
    static final ObjectMapper MAPPER = new ObjectMapper();

    private Json() {
    }

    static ObjectNode obj() {
        return MAPPER.createObjectNode();
    }

    /** A new object holding one field. */
    static ObjectNode of(String key, JsonNode value) {
        return with(obj(), key, value);
    }

    /** Sets the field and hands back the object (Jackson 2.9's set returns JsonNode). */
    static ObjectNode with(ObjectNode node, String key, JsonNode value) {
        node.set(key, value);
        return node;
    }

    static ArrayNode arr() {
        return MAPPER.createArrayNode();
    }

    static JsonNode parse(String text) {
        try {
            return text == null || text.isEmpty() ? obj() : MAPPER.readTree(text);
        } catch (IOException e) {
            throw ApiError.invalid("invalid-request-body", "body", "Body is not JSON");
        }
    }

    static String write(JsonNode node) {
        try {
            return MAPPER.writeValueAsString(node);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text at path, or null when a step is missing or null. */
    static String text(JsonNode node, String... path) {
        JsonNode at = at(node, path);
        return at == null || at.isNull() ? null : at.asText();
    }

    static JsonNode at(JsonNode node, String... path) {
        JsonNode at = node;
        for (String step : path) {
            if (at == null || !at.isObject()) {
                return null;
            }
            at = at.get(step);
        }
        return at;
    }

    static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                out.add(item.asText());
            }
        }
        return out;
    }

    static double nowSeconds() {
        return System.currentTimeMillis() / 1000.0;
    }
}
