package com.evnevik.data.messaging;

import com.evnevik.data.messaging.error.ResponseErrorMapper;
import com.evnevik.data.messaging.pingpong.PingPongHandler;
import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.serializer.Serializer;

/**
 * Each get() builds a new MessageSessionImpl with fresh values from all four providers. The
 * session's constructor already reacts to the connection's control events, and its close()
 * disconnects and destroys the connection. So if the connection provider returns a shared
 * connection, closing one session tears it down for every other session.
 */
public final class MessageSessionFactory implements a.a.c_2<MessageSessionImpl> {
    private final javax.a.a_2<WebSocketClientWrapper> connectionProvider;
    private final javax.a.a_2<Serializer> jsonMapperProvider;
    private final javax.a.a_2<PingPongHandler> messageStoreProvider;
    private final javax.a.a_2<ResponseErrorMapper> messageTrackerProvider;

    public MessageSessionFactory(javax.a.a_2<WebSocketClientWrapper> connectionProvider,
            javax.a.a_2<Serializer> jsonMapperProvider,
            javax.a.a_2<PingPongHandler> messageStoreProvider,
            javax.a.a_2<ResponseErrorMapper> messageTrackerProvider) {
        this.connectionProvider = connectionProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.messageTrackerProvider = messageTrackerProvider;
    }

    public MessageSessionImpl createInstance() {
        return newInstance(this.connectionProvider, this.jsonMapperProvider,
                this.messageStoreProvider, this.messageTrackerProvider);
    }

    public static MessageSessionImpl newInstance(javax.a.a_2<WebSocketClientWrapper> connectionProvider,
                                                 javax.a.a_2<Serializer> jsonMapperProvider,
                                                 javax.a.a_2<PingPongHandler> messageStoreProvider,
                                                 javax.a.a_2<ResponseErrorMapper> messageTrackerProvider) {
        return new MessageSessionImpl(connectionProvider.get(),
                jsonMapperProvider.get(),
                messageStoreProvider.get(),
                messageTrackerProvider.get());
    }

    public static MessageSessionFactory create(javax.a.a_2<WebSocketClientWrapper> connectionProvider,
                                               javax.a.a_2<Serializer> jsonMapperProvider,
                                               javax.a.a_2<PingPongHandler> messageStoreProvider,
                                               javax.a.a_2<ResponseErrorMapper> messageTrackerProvider) {
        return new MessageSessionFactory(connectionProvider, jsonMapperProvider, messageStoreProvider, messageTrackerProvider);
    }

    @Override
    public MessageSessionImpl get() {
        return this.createInstance();
    }
}
