package com.evnevik.data.network.websocket;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import com.evnevik.domain.messaging.event.MessagingEvent;

public interface WebSocketChannel {

    /**
     * Notes that each connect produces a unique, independent producer of {@link MessagingEvent}
     * The Websocket is opened for each subscribing.
     */
    Flowable<MessagingEvent> connect(final String url);

    /**
     * Afterwards, connect can be subscribed again to open a fresh socket.
     */
    void close();

    Completable send(String data);
}
