/*
 * Dagger Factory that builds EventMapper: each get or createHandler call resolves the Serializer
 * provider once and constructs a new EventMapper with it, while create only stores the provider
 * for later.
 */
package com.evnevik.data.eventing.mapper;

import com.evnevik.data.network.websocket.serializer.Serializer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BurnOnReadEventHandlerProviderFactory implements Factory<EventMapper> {
    private final Provider<Serializer> provider;

    @Override
    public EventMapper get() {
        return createHandler();
    }

    public BurnOnReadEventHandlerProviderFactory(Provider<Serializer> provider) {
        this.provider = provider;
    }

    public EventMapper createHandler() {
        return newInstance(this.provider);
    }

    public static EventMapper newInstance(Provider<Serializer> provider) {
        // Nothing is cached, so separate get calls yield separate mappers.
        return new EventMapper(provider.get());
    }

    public static BurnOnReadEventHandlerProviderFactory create(Provider<Serializer> provider) {
        return new BurnOnReadEventHandlerProviderFactory(provider);
    }
}
