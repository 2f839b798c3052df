package com.evnevik.data.network.websocket;

import c.a.b_2;
import c.a.f_2;

import com.evnevik.domain.messaging.event.MessagingEvent;

public interface WebSocketChannel {

    /**
     * Notes that each connect produces a unique, independent producer of {@link MessagingEvent}
     * The Websocket is opened for each subscribing.
     */
    f_2<MessagingEvent> connect(final String url);

    /**
     * Afterwards, connect can be subscribed again to open a fresh socket.
     */
    void close();

    b_2 send(String data);
}
