/*
 * Replies to server pings on the websocket with pong commands and switches on and off with the
 * connection state. The constructor subscribes to controlEvents at once. A connected event opens a
 * subscription to activeConnection that filters ping messages and sends one pong per ping, and a
 * disconnected event disposes it. The two Disposable fields are the only mutable state, and close
 * ends both.
 */
package com.evnevik.data.messaging.pingpong;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import com.evnevik.data.network.websocket.WebSocketClientWrapper;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.event.ConnectedMessagingEvent;
import com.evnevik.domain.messaging.event.DisconnectedMessagingEvent;
import com.evnevik.domain.messaging.event.IncomingDataMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;

import timber.log.Timber;

import java.io.IOException;

/**
 * Answers ping messages received over the websocket with pong commands.<br/>
 * Answering starts when a connected event arrives on the control stream
 * and stops when a disconnected event arrives.
 */
public class PingPongHandler {

    /**
     * Gives the command id of each pong; a new label is requested for every pong.
     */
    private final Labeled idGenerator;
    /**
     * Supplies the timestamp of every pong.
     */
    private final UpdateClock clock;
    private final Serializer protocol;
    private final WebSocketClientWrapper socketClient;
    /**
     * Null until the first connected event, then replaced by startPing on each one.
     */
    private Disposable pingSubscription;
    /**
     * Set by the constructor and cleared to null by close, which makes a second close do nothing.
     */
    private Disposable controlSubscription;

    public PingPongHandler(Labeled idGenerator,
                           UpdateClock clock,
                           Serializer protocol,
                           WebSocketClientWrapper socketClient) {
        this.idGenerator = idGenerator;
        this.clock = clock;
        this.protocol = protocol;
        this.socketClient = socketClient;
        subscribeControl();
    }

    /**
     * Stops answering ping messages.
     */
    public void stopPing() {
        // Covers both the state before any connect and a repeated stop, so stopPing may be called
        // at any time.
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
            pingSubscription.dispose();
        }
    }

    /**
     * Stops answering ping messages and unsubscribes from the connection control events.
     */
    public void close() {
        stopPing();
        if (!isControlDisposed()) {
            controlSubscription.dispose();
            controlSubscription = null;
        }
    }

    private boolean isControlDisposed() {
        return controlSubscription == null || controlSubscription.isDisposed();
    }

    private void startPing() {
        // Each ping yields its own Completable from buildPongRequest, and flatMapCompletable
        // subscribes to each one as its ping arrives, without waiting for earlier ones to finish.
        pingSubscription = socketClient.activeConnection()
                .filter((Predicate<IncomingDataMessagingEvent>) PingPongHandler::isPingMessage)
                .flatMapCompletable(this::respondToPing)
                .subscribe(PingPongHandler::logPongSent);
    }

    private static boolean isPingMessage(IncomingDataMessagingEvent message) throws Exception {
        // A plain substring test, so the JSON must use exactly this key order and spacing:
        // {"type":"ping","message":"x"} matches, but {"message":"x","type":"ping"} or a space
        // after a colon does not.
        return message.getData().contains("{\"type\":\"ping\",\"message\":");
    }

    private CompletableSource respondToPing(IncomingDataMessagingEvent ping) throws Exception {
        // The ping itself is not read; every pong carries the current time and a fresh label.
        return buildPongRequest();
    }

    private static void logPongSent() throws Exception {
        Timber.v("Pong command sent");
    }

    private void subscribeControl() {
        controlSubscription = socketClient.controlEvents()
                .doOnComplete(PingPongHandler::logControlCompleted)
                .subscribe(this::onConnectionEvent);
    }

    private static void logControlCompleted() throws Exception {
        Timber.i("Control event stream completed");
    }

    private void onConnectionEvent(MessagingConnectionEvent connectionEvent) throws Exception {
        // Events that are neither connected nor disconnected change nothing.
        boolean serviceShouldRun = connectionEvent instanceof ConnectedMessagingEvent;
        boolean serviceShouldStop = connectionEvent instanceof DisconnectedMessagingEvent;
        if (serviceShouldRun) {
            Timber.i("Starting PingPong handler");
            startPing();
        } else if (serviceShouldStop) {
            Timber.i("Stopping PingPong handler");
            stopPing();
        }
    }

    private Completable buildPongRequest() throws IOException {
        PongCommand pongCommand = new PongCommand(clock.currentMillis(), idGenerator.getLabel());
        String jsonText = protocol.toJson(pongCommand);
        return socketClient.sendMessage(jsonText);
    }
}
