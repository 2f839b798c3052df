package com.evnevik.data.messaging;

import c.a.d.p;
import c.a.d_2;
import c.a.n;
import c.a.w;

import com.evnevik.data.messaging.error.ResponseErrorMapper;
import com.evnevik.data.messaging.pingpong.PingPongHandler;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.data.messaging.protocol.WebSocketRequest;
import com.evnevik.data.messaging.protocol.response.WebSocketEnvelope;
import com.evnevik.data.messaging.protocol.response.WebSocketResponse;
import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.messaging.event.ConnectedMessagingEvent;
import com.evnevik.domain.messaging.event.IncomingDataMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.messaging.exception.MessagingException;
import com.evnevik.domain.observer.Observer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MessageSessionImpl implements MessageSession {
    /**
     * Static and filled only in the static block. Incoming messages whose "type" is in this set
     * never reach incomingMessages().
     */
    private static final Set<String> systemMessageTypes = new HashSet();
    private final WebSocketClientWrapper connection;
    private final Serializer jsonMapper;
    private final PingPongHandler messageStore;
    private final ResponseErrorMapper messageTracker;
    private final c.a.b.a_2 disposables;
    /**
     * Holds serialized messages whose send failed. Every access locks the list itself, so the
     * copy-and-clear in flushQueue cannot interleave with a new addition.
     */
    private final List<String> pendingMessages = new ArrayList();

    public MessageSessionImpl(WebSocketClientWrapper connection, Serializer jsonMapper, PingPongHandler messageStore, ResponseErrorMapper messageTracker) {
        this.connection = connection;
        this.jsonMapper = jsonMapper;
        this.messageStore = messageStore;
        this.messageTracker = messageTracker;
        disposables = new c.a.b.a_2();
        // Every ConnectedMessagingEvent flushes the queue, so queued messages are tried again on
        // each connect.
        disposables.a(connection.controlEvents().c(event -> {
            this.onConnectionEvent(event);
        }));
    }

    private void onConnectionEvent(MessagingConnectionEvent event) throws Exception {
        // Other events are ignored, and queued messages wait for the next connect.
        if (event instanceof ConnectedMessagingEvent) {
            this.flushQueue();
        }

    }

    @Override
    public void close() {
        h.a.a_2.c("Stopping session");
        this.disposables.dispose();
        this.messageStore.close();
        this.connection.disconnect();
        this.connection.destroy();
        h.a.a_2.c("Session stopped");
    }

    @Override
    public <T> c.a.b_2 sendCommand(WebSocketRequest<T> command) {
        // toJson runs inside the callable, so a serialization failure comes from there and never
        // from this method call.
        return c.a.b_2.a((Callable<d_2>) () -> {
            return this.serializeAndSend(command);
        });
    }

    private d_2 serializeAndSend(WebSocketRequest command) throws Exception {
        return this.sendRawMessage(this.jsonMapper.toJson(command));
    }

    @Override
    public <T> c.a.b_2 sendQueuedCommand(WebSocketRequest<T> command) {
        return c.a.b_2.a((Callable<d_2>) () -> {
            return this.serializeAndQueue(command);
        });
    }

    private d_2 serializeAndQueue(WebSocketRequest command) throws Exception {
        return this.sendWithQueueFallback(this.jsonMapper.toJson(command));
    }

    @Override
    public <T, R extends Validatable & Observer> w<R> sendAndAwaitResponse(WebSocketRequest<T> command, Class<R> responseType) {
        // The send result is paired with the first response that matches the command, once parsed;
        // only the parsed response is kept. A matching response that is not a success ends in the
        // exception from messageTracker.
        return c.a.f_2.a(this.sendCommand(command).a(c.a.f_2.a(true)), this.incomingMessages().a((p<WebSocketResponse>) (response) -> {
            return matchesRequest(command, response);
        }).e((response) -> {
            return this.parseResponse(responseType, response);
        }), (completed, parsed) -> {
            return passThroughResponse(completed, parsed);
        }).d().a(30L, TimeUnit.SECONDS);
    }

    private static boolean matchesRequest(WebSocketRequest request, WebSocketResponse response) throws Exception {
        return response.matches(request);
    }

    private <R extends Validatable> R parseResponse(Class<R> responseType, WebSocketResponse response) throws Exception {
        // A failed status is logged and turned into an exception by messageTracker, and nothing is
        // parsed.
        if (!response.isSuccess()) {
            h.a.a_2.e("Invalid response code: %d, body %s", new Object[]{response.statusCode, response.params});
            throw this.messageTracker.map(response);
        } else {
            R validated = (R) this.jsonMapper.fromNode(response.params, responseType);
            validated.validate();
            return validated;
        }
    }

    @Override
    public c.a.f_2<WebSocketResponse> incomingMessages() {
        return this.parsedIncomingMessages().e((envelope) -> {
            return extractResponse(envelope);
        });
    }

    private static WebSocketResponse extractResponse(WebSocketEnvelope envelope) throws Exception {
        return envelope.message;
    }

    @Override
    public c.a.f_2<MessagingConnectionEvent> connectionState() {
        return this.connection.controlEvents();
    }

    @Override
    public boolean isConnected() {
        return this.connection.isConnected();
    }

    // Messages that cannot be read as a map, or have no system type, count as user messages
    boolean isUserMessage(String message) {
        boolean isUserMessage;
        Map payload;
        try {
            payload = this.jsonMapper.toMap(message);
        } catch (IOException e) {
            return true;
        }

        isUserMessage = true;
        if (payload.containsKey("type")) {
            // A "type" value that is not a String makes this cast throw ClassCastException, which
            // the IOException catch does not cover. Example: {"type":"ping"} gives false, while
            // {"type":"chat"} gives true.
            String type = (String)payload.get("type");
            isUserMessage = !systemMessageTypes.contains(type);
        }

        return isUserMessage;
    }

    private c.a.b_2 sendWithQueueFallback(String jsonMessage) {
        // Any send failure adds the message to pendingMessages. flushQueue resends through this
        // same method, so a message that keeps failing is re-queued on every connect with no
        // limit.
        return this.sendRawMessage(jsonMessage).a((c.a.d.f_2<Throwable>) (throwable) -> {
            this.queueMessage(jsonMessage, throwable);
        }).c();
    }

    private void queueMessage(String jsonMessage, Throwable throwable) throws Exception {
        synchronized (pendingMessages) {
            h.a.a_2.b("Adding message to the sending queue: %s", jsonMessage);
            this.pendingMessages.add(jsonMessage);
        }
    }

    private void flushQueue() {
        h.a.a_2.b("Flushing Queue");
        List<String> messages;
        // Copy and clear under the lock, then send outside it. Example: three queued messages are
        // copied and the list is emptied; if one fails again, it is added back and the list holds
        // one.
        synchronized (pendingMessages) {
            messages = new ArrayList(this.pendingMessages);
            this.pendingMessages.clear();
        }

        if (messages.isEmpty()) {
            h.a.a_2.b("Queue empty, no commands to flush");
        } else {
            h.a.a_2.b("Flushing %d commands from the queue", new Object[]{messages.size()});
            this.disposables.a(n.fromIterable(messages).flatMapCompletable(message -> {
                return this.sendWithQueueFallback(message);
            }).d());
        }

    }

    private c.a.b_2 sendRawMessage(String message) {
        h.a.a_2.a("Sending message: %s", message);
        return this.connection.sendMessage(message);
    }

    private c.a.f_2<WebSocketEnvelope> parsedIncomingMessages() {
        // System messages are dropped before parsing, so only user messages are turned into
        // envelopes.
        return this.rawIncomingStream().a((p<String>) this::isUserMessage).b((message) -> {
            return this.parseEnvelope(message);
        });
    }

    private org.a.b_2<WebSocketEnvelope> parseEnvelope(String json) throws Exception {
        try {
            WebSocketEnvelope envelope = this.jsonMapper.fromString(json, WebSocketEnvelope.class);
            envelope.validate();
            return c.a.f_2.a(envelope);
        } catch (MessagingException exception) {
            h.a.a_2.e(exception, "Received invalid WebSocketResponse");
            com.j.a.a.a_2.a("Received invalid WebSocketResponse");
            return c.a.f_2.b();
        }
    }

    private c.a.f_2<String> rawIncomingStream() {
        // The error handler only logs.
        return this.connection.activeConnection().e(IncomingDataMessagingEvent::getData).a((c.a.d.f_2<Throwable>) (e) -> {
            logStreamError(e);
        });
    }

    private static void logStreamError(Throwable e) throws Exception {
        h.a.a_2.e(e, "Received error on incoming stream");
    }

    private static <R> R passThroughResponse(Boolean completed, R parsed) throws Exception {
        // The send completion flag is discarded, and only the parsed response reaches the caller.
        return parsed;
    }

    static {
        // Order does not matter, as only membership is checked.
        systemMessageTypes.add("ping");
        systemMessageTypes.add("confirm_subscription");
        systemMessageTypes.add("welcome");
    }

}
