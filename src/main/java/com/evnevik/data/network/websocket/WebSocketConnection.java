/*
 * Exposes a WebSocket as a Flowable of MessagingEvent plus a Completable for sending text. Each
 * subscription to connect opens its own socket, and its SocketListener forwards frames to that
 * subscription's emitter, ending it with an error on close or failure. The shared socket field is
 * set only in onOpen and cleared on close or failure, all under lock. send and close act on
 * whatever socket that field holds, so sending fails until a connection has opened.
 */
package com.evnevik.data.network.websocket;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import com.evnevik.domain.messaging.event.ConnectingMessagingEvent;
import com.evnevik.domain.messaging.event.IncomingDataMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingEvent;
import com.evnevik.domain.messaging.exception.MessagingInterruptedException;

import timber.log.Timber;

import java.io.IOException;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import io.reactivex.BackpressureStrategy;

public class WebSocketConnection implements WebSocketChannel {
    /**
     * Guards socket, which OkHttp listener threads write and send and close read from caller
     * threads.
     */
    private final Object lock = new Object();

    private final OkHttpClient client;
    private final String url;
    private WebSocket socket;
    private final String logTag;

    public WebSocketConnection(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
        this.logTag = buildLogTag();
    }

    @Override
    public void close() {
        synchronized (lock) {
            Timber.tag(logTag).v("Closing connection");
            if (socket != null) {
                // 1000 is the normal-closure status code; false means the socket was already
                // closing or closed.
                boolean disconnected = socket.close(1000, "Disconnection request");
                socket = null;
                if (!disconnected) {
                    Timber.tag(logTag).w("Cannot disconnect");
                }
            }
        }
    }

    private void openSocket(final String url, final FlowableEmitter<MessagingEvent> emitter) throws Exception {
        Request request = buildRequest(url);
        final WebSocket webSocket = client.newWebSocket(request, new SocketListener(emitter));
        // Cancelling closes the socket captured here, not the shared field, so each subscription
        // tears down only its own connection.
        emitter.setCancellable(() -> webSocket.close(1000, "Disconnection request"));
    }

    @Override
    public Flowable<MessagingEvent> connect(final String url) {
        // BUFFER holds every incoming event, without a bound, until the subscriber requests it.
        return Flowable.create(
                e -> openSocket(url, e),
                BackpressureStrategy.BUFFER
        );
    }

    @Override
    public Completable send(final String data) {
        // fromAction defers the send to subscription time, and each subscription sends the data
        // again.
        return Completable.fromAction(
                () -> sendMessage(data)
        );
    }

    private void sendMessage(String data) throws Exception {
        synchronized (lock) {
            if (socket == null) {
                Timber.tag(logTag).d("Cannot send data, WebSocket is not connected: %s", data);
                throw new MessagingInterruptedException("Cannot send data, WebSocket is not connected");
            }
            Timber.tag(logTag).v("Sending data: %s", data);
            // A false result, meaning the frame was not queued, is only logged; the Completable
            // still completes.
            if (!socket.send(data)) {
                Timber.tag(logTag).w("WebSocket send() returned false");
            }
        }
    }

    private String buildLogTag() {
        return getClass().getSimpleName() + "@" + url;
    }

    private Request buildRequest(String url) {
        return new Request.Builder().
                url(url)
                .build();
    }

    class SocketListener extends WebSocketListener {
        private final FlowableEmitter<MessagingEvent> emitter;

        public SocketListener(FlowableEmitter<MessagingEvent> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (lock) {
                Timber.tag(logTag).i("Websocket establishConnection. onOpen!");
                socket = webSocket;
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Timber.tag(logTag).v("Text input: %s", text);
            // Only a frame exactly equal to this welcome JSON becomes the ConnectingMessagingEvent
            // singleton; every other frame is wrapped verbatim.
            if (text.equals("{\"type\":\"welcome\"}")) {
                emitter.onNext(ConnectingMessagingEvent.INSTANCE);
            } else {
                emitter.onNext(new IncomingDataMessagingEvent(text));
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (lock) {
                socket = null;
            }
            Timber.tag(logTag).i("WebSocket closed: code = %d, reason = %s", code, reason);
            // Even an orderly close is reported as an IOException, so the Flowable never completes
            // normally; already-cancelled subscribers are skipped.
            if (!emitter.isCancelled()) {
                emitter.onError(new IOException(String.format(Locale.ENGLISH, "WebSockets closed: code = %d, reason = %s", code, reason)));
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (lock) {
                socket = null;
            }
            Timber.tag(logTag).w(t, "Web Socket error");
            if (!emitter.isCancelled()) {
                emitter.onError(t);
            }
        }
    }
}
