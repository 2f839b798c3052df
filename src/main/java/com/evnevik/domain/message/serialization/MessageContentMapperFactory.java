/*
 * Creates MessageContentMapper instances for dependency injection. get resolves the serializer
 * provider through newInstance, giving a new mapper on each call. create only stores the provider
 * and resolves nothing until get runs.
 */
package com.evnevik.domain.message.serialization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageContentMapperFactory implements Factory<MessageContentMapper> {
    private final Provider<MessageSerializer> serializerProvider;

    public MessageContentMapperFactory(Provider<MessageSerializer> serializerProvider) {
        this.serializerProvider = serializerProvider;
    }

    @Override
    public MessageContentMapper get() {
        return newInstance(serializerProvider);
    }

    public static MessageContentMapper newInstance(Provider<MessageSerializer> serializerProvider) {
        return new MessageContentMapper(serializerProvider.get());
    }

    public static MessageContentMapperFactory create(Provider<MessageSerializer> serializerProvider) {
        return new MessageContentMapperFactory(serializerProvider);
    }
}
