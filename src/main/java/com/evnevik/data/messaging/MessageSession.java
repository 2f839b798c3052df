package com.evnevik.data.messaging;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.data.messaging.protocol.WebSocketRequest;
import com.evnevik.data.messaging.protocol.response.WebSocketResponse;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.observer.Observer;
import io.reactivex.Completable;

/**
 * In MessageSessionImpl, close() also disconnects and destroys the underlying connection, so a
 * session is not reused after closing. Only sendQueuedCommand keeps failed messages for a later
 * connect; sendCommand does not queue anything.
 */
public interface MessageSession {

    /**
     * Serializes and sends a command
     */
    <T> Completable sendCommand(WebSocketRequest<T> command);

    /**
     * Like {@link MessageSession#sendCommand(WebSocketRequest)} but any command that fails
     * to be sent is queued for later delivery.
     */
    <T> Completable sendQueuedCommand(WebSocketRequest<T> command);

    /**
     * Sends a request and reports the response
     * <p>
     * It matches the response to the request, returning the first match from the stream
     */
    <T, R extends Validatable & Observer> Single<R> sendAndAwaitResponse(WebSocketRequest<T> command, Class<R> type);

    /**
     * Incoming {@link WebSocketResponse} messages from the web socket
     */
    Flowable<WebSocketResponse> incomingMessages();

    /**
     * Reports the connection state. Internally this emits connection state changes from the
     * connection layer
     */
    Flowable<MessagingConnectionEvent> connectionState();

    /**
     * Returns true if there's an active connection
     */
    boolean isConnected();

    /**
     * Clean up resources
     */
    void close();
}
