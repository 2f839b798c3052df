/*
 * Creates MessageSerializer instances for dependency injection. get resolves the JSON Serializer
 * provider through newInstance and builds a new MessageSerializer each time. create only stores
 * the provider, so nothing is resolved until get runs.
 */
package com.evnevik.domain.message.serialization;

import com.evnevik.data.network.websocket.serializer.Serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSerializerFactory implements Factory<MessageSerializer> {
    private final Provider<Serializer> jsonParserProvider;

    public MessageSerializerFactory(Provider<Serializer> jsonParserProvider) {
        this.jsonParserProvider = jsonParserProvider;
    }

    @Override
    public MessageSerializer get() {
        return newInstance(jsonParserProvider);
    }

    public static MessageSerializer newInstance(Provider<Serializer> jsonParserProvider) {
        return new MessageSerializer(jsonParserProvider.get());
    }

    public static MessageSerializerFactory create(Provider<Serializer> jsonParserProvider) {
        return new MessageSerializerFactory(jsonParserProvider);
    }
}
