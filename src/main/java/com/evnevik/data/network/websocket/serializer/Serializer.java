/*
 * JSON conversion contract for the websocket code; typed reads and writes are limited to Observer
 * subtypes, while toMap and toTree give untyped views.
 */
package com.evnevik.data.network.websocket.serializer;

import com.fasterxml.jackson.databind.JsonNode;
import com.evnevik.domain.observer.Observer;

import java.io.IOException;
import java.util.Map;

public interface Serializer {
    <T extends Observer> T fromString(String body, Class<? extends T> type) throws IOException;

    <T extends Observer> T fromNode(JsonNode node, Class<? extends T> type) throws IOException;

    /**
     * WebSocketClientWrapper reads a reply's type field through this.
     */
    Map<String, String> toMap(String body) throws IOException;

    JsonNode toTree(String rawJson) throws IOException;

    <T extends Observer> String toJson(T entity) throws IOException;
}
