/*
 * Builds MessageSessionImpl instances for dependency injection from four providers. get() goes
 * through createInstance to the static newInstance, which takes one value from each provider and
 * passes them to the session constructor in this order: connection, serializer, ping-pong handler,
 * error mapper. create() only wraps the providers in a new factory. Nothing is cached, so every
 * get() yields a new session, and that session subscribes to the connection's control events in
 * its own constructor.
 */
package com.evnevik.data.messaging;

import com.evnevik.data.messaging.error.ResponseErrorMapper;
import com.evnevik.data.messaging.pingpong.PingPongHandler;
import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.serializer.Serializer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageSessionFactory implements Factory<MessageSessionImpl> {
    private final Provider<WebSocketClientWrapper> connectionProvider;
    private final Provider<Serializer> jsonMapperProvider;
    /**
     * Supplies the PingPongHandler, the third constructor argument of the session.
     */
    private final Provider<PingPongHandler> messageStoreProvider;
    /**
     * Supplies the ResponseErrorMapper, the fourth constructor argument of the session.
     */
    private final Provider<ResponseErrorMapper> messageTrackerProvider;

    public MessageSessionFactory(Provider<WebSocketClientWrapper> connectionProvider,
            Provider<Serializer> jsonMapperProvider,
            Provider<PingPongHandler> messageStoreProvider,
            Provider<ResponseErrorMapper> messageTrackerProvider) {
        this.connectionProvider = connectionProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.messageTrackerProvider = messageTrackerProvider;
    }

    public MessageSessionImpl createInstance() {
        return newInstance(this.connectionProvider, this.jsonMapperProvider,
                this.messageStoreProvider, this.messageTrackerProvider);
    }

    /**
     * Calls get() on each provider once per call; whether a provider returns a shared or a new
     * object is up to that provider.
     */
    public static MessageSessionImpl newInstance(Provider<WebSocketClientWrapper> connectionProvider,
                                                 Provider<Serializer> jsonMapperProvider,
                                                 Provider<PingPongHandler> messageStoreProvider,
                                                 Provider<ResponseErrorMapper> messageTrackerProvider) {
        return new MessageSessionImpl(connectionProvider.get(),
                jsonMapperProvider.get(),
                messageStoreProvider.get(),
                messageTrackerProvider.get());
    }

    public static MessageSessionFactory create(Provider<WebSocketClientWrapper> connectionProvider,
                                               Provider<Serializer> jsonMapperProvider,
                                               Provider<PingPongHandler> messageStoreProvider,
                                               Provider<ResponseErrorMapper> messageTrackerProvider) {
        return new MessageSessionFactory(connectionProvider, jsonMapperProvider, messageStoreProvider, messageTrackerProvider);
    }

    @Override
    public MessageSessionImpl get() {
        // Delegates on every call, so two get() calls give two separate sessions, each with its
        // own pending queue and subscriptions.
        return this.createInstance();
    }
}
