/*
 * Runs a request and response session over a WebSocketClientWrapper: commands are serialized to
 * JSON and sent, and incoming text is filtered, parsed and unwrapped into WebSocketResponse
 * objects. The constructor subscribes to the connection's control events, and each
 * ConnectedMessagingEvent flushes pendingMessages, the JSON strings that sendQueuedCommand could
 * not send. Incoming text whose "type" is a system type is dropped, and envelopes that fail
 * validation are reported and skipped. sendAndAwaitResponse ties one send to the first matching
 * reply, and close disposes every subscription, closes the ping-pong handler, then disconnects and
 * destroys the connection.
 */
package com.evnevik.data.messaging;

import io.reactivex.functions.Predicate;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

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
import com.j.core.report.CrashReporter;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public class MessageSessionImpl implements MessageSession {
    /**
     * Filled once by the static block; a message whose "type" is in this set is dropped by
     * isUserMessage before envelope parsing.
     */
    private static final Set<String> systemMessageTypes = new HashSet();
    private final WebSocketClientWrapper connection;
    private final Serializer jsonMapper;
    private final PingPongHandler pingPongHandler;
    private final ResponseErrorMapper responseErrorMapper;
    /**
     * Holds the control-event subscription and every flush subscription, so close() cancels both
     * the connect handling and any resend still running.
     */
    private final CompositeDisposable disposables;
    /**
     * JSON text of queued commands; every read and write happens inside synchronized on this list,
     * and flushQueue empties it each time the connection reports a connect.
     */
    private final List<String> pendingMessages = new ArrayList();

    public MessageSessionImpl(WebSocketClientWrapper connection, Serializer jsonMapper, PingPongHandler pingPongHandler, ResponseErrorMapper responseErrorMapper) {
        this.connection = connection;
        this.jsonMapper = jsonMapper;
        this.pingPongHandler = pingPongHandler;
        this.responseErrorMapper = responseErrorMapper;
        disposables = new CompositeDisposable();
        // The session reacts to connect events from the moment it is built until close() disposes
        // this subscription.
        disposables.add(connection.controlEvents().subscribe(event -> {
            this.onConnectionEvent(event);
        }));
    }

    private void onConnectionEvent(MessagingConnectionEvent event) throws Exception {
        if (event instanceof ConnectedMessagingEvent) {
            this.flushQueue();
        }

    }

    @Override
    public void close() {
        Timber.i("Stopping session");
        // Disposing first stops connect handling, so no flush starts while the connection is being
        // torn down below.
        this.disposables.dispose();
        this.pingPongHandler.close();
        this.connection.disconnect();
        this.connection.destroy();
        Timber.i("Session stopped");
    }

    @Override
    public <T> Completable sendCommand(WebSocketRequest<T> command) {
        // defer serializes at subscribe time, again on each subscription, and an exception from
        // toJson becomes this Completable's error instead of being thrown by sendCommand.
        return Completable.defer((Callable<CompletableSource>) () -> {
            return this.serializeAndSend(command);
        });
    }

    private CompletableSource serializeAndSend(WebSocketRequest command) throws Exception {
        return this.sendRawMessage(this.jsonMapper.toJson(command));
    }

    @Override
    public <T> Completable sendQueuedCommand(WebSocketRequest<T> command) {
        return Completable.defer((Callable<CompletableSource>) () -> {
            // Serialization sits outside the queue fallback, so a command that cannot be turned
            // into JSON fails the Completable and is never queued.
            return this.serializeAndQueue(command);
        });
    }

    private CompletableSource serializeAndQueue(WebSocketRequest command) throws Exception {
        return this.sendWithQueueFallback(this.jsonMapper.toJson(command));
    }

    @Override
    public <T, R extends Validatable & Observer> Single<R> sendAndAwaitResponse(WebSocketRequest<T> command, Class<R> responseType) {
        // The send result is paired with the first response that matches the command, once parsed;
        // only the parsed response is kept. A matching response that is not a success ends in the
        // exception from responseErrorMapper. The responses are watched before the command goes out, so
        // a reply that comes at once is not missed.
        return Flowable.zip(this.incomingMessages().filter((Predicate<WebSocketResponse>) (response) -> {
            return matchesRequest(command, response);
        }).map((response) -> {
            return this.parseResponse(responseType, response);
        }), this.sendCommand(command).andThen(Flowable.just(true)), (parsed, completed) -> {
            // The send side emits true only after sendCommand completes, so a send error ends the
            // Single with that error, and the 30 second timeout counts from subscription across
            // both the send and the wait.
            return passThroughResponse(completed, parsed);
        }).firstOrError().timeout(30L, TimeUnit.SECONDS);
    }

    /**
     * Whether a reply belongs to a request is decided entirely by WebSocketResponse.matches.
     */
    private static boolean matchesRequest(WebSocketRequest request, WebSocketResponse response) throws Exception {
        return response.matches(request);
    }

    private <R extends Validatable & Observer> R parseResponse(Class<R> responseType, WebSocketResponse response) throws Exception {
        // A failed status is logged and turned into an exception by responseErrorMapper, and nothing is
        // parsed.
        if (!response.isSuccess()) {
            Timber.e("Invalid response code: %d, body %s", new Object[]{response.statusCode, response.params});
            throw this.responseErrorMapper.map(response);
        } else {
            R validated = (R) this.jsonMapper.fromNode(response.params, responseType);
            // Any exception from validate() ends the awaiting Single instead of the object being
            // emitted.
            validated.validate();
            return validated;
        }
    }

    @Override
    public Flowable<WebSocketResponse> incomingMessages() {
        // Each call builds a new chain over connection.activeConnection(), so every subscriber
        // runs its own filtering and parsing.
        return this.parsedIncomingMessages().map((envelope) -> {
            return extractResponse(envelope);
        });
    }

    private static WebSocketResponse extractResponse(WebSocketEnvelope envelope) throws Exception {
        return envelope.message;
    }

    @Override
    public Flowable<MessagingConnectionEvent> connectionState() {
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
            String type = (String)payload.get("type");
            // For example {"type":"ping"} yields false and is dropped, while {"type":"message"} or
            // a map without "type" yields true.
            isUserMessage = !systemMessageTypes.contains(type);
        }

        return isUserMessage;
    }

    private Completable sendWithQueueFallback(String jsonMessage) {
        // On failure the text is queued and the error is swallowed, so the caller sees completion
        // though nothing was delivered; delivery is left to the next flush.
        return this.sendRawMessage(jsonMessage).doOnError((Consumer<Throwable>) (throwable) -> {
            this.queueMessage(jsonMessage, throwable);
        }).onErrorComplete();
    }

    private void queueMessage(String jsonMessage, Throwable throwable) throws Exception {
        synchronized (pendingMessages) {
            Timber.d("Adding message to the sending queue: %s", jsonMessage);
            this.pendingMessages.add(jsonMessage);
        }
    }

    /**
     * The list is copied and cleared under the lock and sent outside it, so commands queued during
     * a flush wait for the next connect event.
     */
    private void flushQueue() {
        Timber.d("Flushing Queue");
        List<String> messages;
        synchronized (pendingMessages) {
            messages = new ArrayList(this.pendingMessages);
            this.pendingMessages.clear();
        }

        if (messages.isEmpty()) {
            Timber.d("Queue empty, no commands to flush");
        } else {
            Timber.d("Flushing %d commands from the queue", new Object[]{messages.size()});
            // Each resend uses the same fallback, so a message that fails again goes back into
            // pendingMessages; the subscription joins disposables so close() cancels it.
            this.disposables.add(Observable.fromIterable(messages).flatMapCompletable(message -> {
                return this.sendWithQueueFallback(message);
            }).subscribe());
        }

    }

    /**
     * Every outgoing path, direct, queued or flushed, ends here.
     */
    private Completable sendRawMessage(String message) {
        Timber.v("Sending message: %s", message);
        return this.connection.sendMessage(message);
    }

    private Flowable<WebSocketEnvelope> parsedIncomingMessages() {
        // Filtering first keeps ping, welcome and subscription confirmations away from envelope
        // validation and crash reporting.
        return this.rawIncomingStream().filter((Predicate<String>) this::isUserMessage).flatMap((message) -> {
            return this.parseEnvelope(message);
        });
    }

    /**
     * Only MessagingException is caught: an invalid envelope is logged, reported and replaced by
     * an empty stream so later messages still flow, while any other exception ends the incoming
     * stream with an error.
     */
    private Publisher<WebSocketEnvelope> parseEnvelope(String json) throws Exception {
        try {
            WebSocketEnvelope envelope = this.jsonMapper.fromString(json, WebSocketEnvelope.class);
            envelope.validate();
            return Flowable.just(envelope);
        } catch (MessagingException exception) {
            Timber.e(exception, "Received invalid WebSocketResponse");
            CrashReporter.report("Received invalid WebSocketResponse");
            return Flowable.empty();
        }
    }

    private Flowable<String> rawIncomingStream() {
        // doOnError only logs; the error still reaches subscribers of incomingMessages and any
        // sendAndAwaitResponse waiting on them.
        return this.connection.activeConnection().map(IncomingDataMessagingEvent::getData).doOnError((Consumer<Throwable>) (e) -> {
            logStreamError(e);
        });
    }

    private static void logStreamError(Throwable e) throws Exception {
        Timber.e(e, "Received error on incoming stream");
    }

    /**
     * zip needs a combiner; the send flag is dropped and only the parsed reply is kept.
     */
    private static <R> R passThroughResponse(Boolean completed, R parsed) throws Exception {
        return parsed;
    }

    static {
        systemMessageTypes.add("ping");
        systemMessageTypes.add("confirm_subscription");
        systemMessageTypes.add("welcome");
    }

}
