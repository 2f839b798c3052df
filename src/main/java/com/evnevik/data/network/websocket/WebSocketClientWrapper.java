/*
 * Owns one websocket connection made through a WebSocketChannel and routes all traffic through a
 * single PublishProcessor of MessagingEvent. connect subscribes to the channel with unlimited
 * delayed retries and pushes each channel event into that processor. A ConnectingMessagingEvent
 * triggers a subscribe command, and a confirm_subscription reply within 7 seconds emits
 * ConnectedMessagingEvent back into the same processor. The connected flag follows Connected and
 * Disconnected events; callers read incoming data through activeConnection and connection state
 * through controlEvents. Foreground and background callbacks connect and disconnect, and destroy
 * unregisters the callback and completes the processor, ending every internal pipeline.
 */
package com.evnevik.data.network.websocket;

import android.annotation.SuppressLint;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.data.messaging.protocol.channel.ChannelCommand;
import com.evnevik.data.messaging.protocol.subscribe.SubscribeCommand;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.messaging.event.ConnectedMessagingEvent;
import com.evnevik.domain.messaging.event.ConnectingMessagingEvent;
import com.evnevik.domain.messaging.event.DisconnectedMessagingEvent;
import com.evnevik.domain.messaging.event.IncomingDataMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.messaging.event.MessagingEvent;
import com.evnevik.util.android.ForegroundTracker;
import com.evnevik.util.schedulers.RetryWithDelay;

import timber.log.Timber;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

public class WebSocketClientWrapper{

    private final WebSocketChannel connector;
    private final String url;
    private final String tag;
    private final Serializer serializer;

    /**
     * Single hub for channel events, connection events and the Connected event emitted internally;
     * a PublishProcessor replays nothing, so subscribers see only later events.
     */
    private final PublishProcessor<MessagingEvent> controlEvents;
    /**
     * Subscription to the retrying channel stream; disconnect disposes it to stop reconnect
     * attempts.
     */
    private Disposable connection;
    private final Object lock = new Object();
    /**
     * Set by connect and cleared only by disconnect, so repeat connect calls are no-ops even after
     * the link drops; in that state, reconnection is left to the retry inside connect.
     */
    private boolean connecting = false;
    /**
     * Written by updateConnectionState and disconnect and read by isConnected, all under lock.
     */
    private boolean connected = false;
    private final ForegroundTracker appLifecycle;
    /**
     * Registered in the constructor and removed in destroy; foreground calls connect and
     * background calls disconnect.
     */
    private final ForegroundTracker.Listener lifecycleListener = new ForegroundTracker.Listener() {
        @Override
        public void onAppForeground() {
            Timber.tag(tag).d("WebSocketClientWrapper onAppForegrounded");
            connect();
        }

        @Override
        public void onAppBackground() {
            Timber.tag(tag).d("WebSocketClientWrapper onAppBackgrounded");
            disconnect();
        }
    };

    public WebSocketClientWrapper(WebSocketChannel connector, String url, Serializer serializer, String scope, ForegroundTracker appLifecycle) {
        this.connector = connector;
        this.url = url;
        this.serializer = serializer;
        this.appLifecycle = appLifecycle;
        this.controlEvents = PublishProcessor.create();
        // The processor must exist before these two pipelines subscribe to it; both stay
        // subscribed until destroy completes it.
        subscribeToEvents();
        observeControlEvents();
        tag = buildTag(scope);
        Timber.tag(tag).d("WebSocketClientWrapper constructor");
        appLifecycle.addListener(lifecycleListener);
    }

    public Flowable<IncomingDataMessagingEvent> activeConnection() {
        // Deferred, so the foreground check and connect run on each subscription rather than when
        // activeConnection is called.
        return Flowable.defer(this::ensureActiveConnection);
    }

    private Publisher ensureActiveConnection() throws Exception {
        synchronized (lock) {
            // In the background no connection is opened; the returned stream waits until a later
            // foreground connect delivers data.
            if (!appLifecycle.isInBackground()) {
                connect();
            }
            return activeConnectionStream();
        }
    }

    public Flowable<MessagingConnectionEvent> controlEvents() {
        // Narrows the hub to MessagingConnectionEvent and leaves out data events.
        return controlEvents.filter(WebSocketClientWrapper::isControlEvent)
                .map(WebSocketClientWrapper::asControlEvent);
    }

    private static boolean isControlEvent(MessagingEvent f_) throws Exception {
        return f_ instanceof MessagingConnectionEvent;
    }

    private static MessagingConnectionEvent asControlEvent(MessagingEvent f_) throws Exception {
        return (MessagingConnectionEvent) f_;
    }

    public void disconnect() {
        // Emitted before the state reset, so updateConnectionState clears connected through the
        // normal event path; the flags are then also reset directly.
        controlEvents.onNext(new DisconnectedMessagingEvent("Manual disconnect"));
        synchronized (lock) {
            Timber.tag(tag).i("WebSocketClientWrapper closing connection");
            connected = false;
            connecting = false;
            // Closing the channel and disposing the subscription end both the socket and the retry
            // loop; connect can run again afterwards because connecting is false.
            connector.close();
            if (connection != null && !connection.isDisposed()) connection.dispose();
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return connected;
        }
    }

    public Completable sendMessage(String message) {
        // Deferred, so serialization and sending happen per subscription, and an exception while
        // building the message becomes the Completable's error; connected is not checked first.
        return Completable.defer((Callable<CompletableSource>) () -> sendMessageRaw(message));
    }

    private CompletableSource sendMessageRaw(String body) throws Exception {
        ChannelCommand message = new ChannelCommand("message", body);
        String jsonString = serializer.toJson(message);
        // forward slashes are sent escaped
        String messagingString = jsonString.replace("/", "\\\\\\/");
        return openConnection(messagingString);
    }

    public void destroy() {
        // Stops lifecycle callbacks, then completes the processor, which ends the constructor's
        // pipelines and any activeConnection or controlEvents subscribers; the channel itself is
        // not closed here.
        appLifecycle.removeListener(lifecycleListener);
        controlEvents.onComplete();
    }

    /**
     * Scheduler for the retry delays and the subscription timeout; subclasses can override it.
     */
    protected Scheduler getScheduler() {
        return Schedulers.computation();
    }

    private void connect() {
        synchronized (lock) {
            // Prevents a second connection pipeline while one is active or retrying.
            if (connecting) return;
            connecting = true;
            Timber.tag(tag).i("Creating new websocket connection...");
            // Each channel event is logged and forwarded to the hub. On error, a
            // DisconnectedMessagingEvent is emitted first so connected drops to false, then
            // RetryWithDelay resubscribes, with Integer.MAX_VALUE attempts and 8000 as its delay
            // argument; logError runs only if the retries run out.
            connection = connector.connect(url)
                    .doOnNext(this::logEvent)
                    .doOnError(this::logConnectionError)
                    .doOnError(this::emitError)
                    .retryWhen(new RetryWithDelay(Integer.MAX_VALUE, 8000, getScheduler()))
                    .subscribe(controlEvents::onNext, WebSocketClientWrapper::logError);
        }
    }

    private void logEvent(MessagingEvent f_) throws Exception {
        Timber.tag(tag).v("WebSocket event: %s", f_);
    }

    private void logConnectionError(Throwable e) throws Exception {
        Timber.tag(tag).w(e, "WebSocket connection error");
    }

    private void emitError(Throwable e) throws Exception {
        controlEvents.onNext(new DisconnectedMessagingEvent(e));
    }

    private static void logError(Throwable e) throws Exception {
        Timber.e(e, "Connection error");
    }

    private Completable openConnection(String message) {
        return connector.send(message);
    }

    private Flowable<IncomingDataMessagingEvent> activeConnectionStream() {
        // Shared by activeConnection and confirmSubscription, it reduces the hub to
        // IncomingDataMessagingEvent.
        return controlEvents
                .filter(WebSocketClientWrapper::isActiveConnectionEvent)
                .map(WebSocketClientWrapper::asActiveConnectionEvent)
                .doOnError(this::logStreamError);
    }


    private static boolean isActiveConnectionEvent(MessagingEvent f_) throws Exception {
        return f_ instanceof IncomingDataMessagingEvent;
    }

    private static IncomingDataMessagingEvent asActiveConnectionEvent(MessagingEvent f_) throws Exception {
        return (IncomingDataMessagingEvent) f_;
    }

    private void logStreamError(Throwable e) throws Exception {
        Timber.tag(tag).wtf(e, "ActiveConnectionStream error, should not happen");
    }

    @SuppressLint("CheckResult")
    private void subscribeToEvents() {
        // For each ConnectingMessagingEvent confirmSubscription runs. flatMapSingle allows several
        // confirmations in flight, false results are dropped, and each true emits
        // ConnectedMessagingEvent back into the hub.
        controlEvents
                .filter(WebSocketClientWrapper::isSubscriptionEvent)
                .map(WebSocketClientWrapper::asSubscriptionEvent)
                .flatMapSingle(this::subscribe)
                .filter(WebSocketClientWrapper::isSubscribed)
                .doOnNext(this::logSubscribed)
                .subscribe(this::emitSubscribed);
    }

    private static boolean isSubscriptionEvent(MessagingEvent f_) throws Exception {
        return f_ instanceof ConnectingMessagingEvent;
    }

    private static ConnectingMessagingEvent asSubscriptionEvent(MessagingEvent f_) throws Exception {
        return (ConnectingMessagingEvent) f_;
    }

    /**
     * The event's contents are not used; only its arrival matters.
     */
    private SingleSource<Boolean> subscribe(ConnectingMessagingEvent connectingMessagingEvent) throws Exception {
        return confirmSubscription();
    }

    private static boolean isSubscribed(Boolean subscribed) throws Exception {
        return subscribed;
    }

    private void logSubscribed(Boolean subscribed) throws Exception {
        Timber.tag(tag).i("Subscribed to WebSocket");
    }

    private void emitSubscribed(Boolean subscribed) throws Exception {
        // Feeding this back into the hub is what lets updateConnectionState set connected to true.
        controlEvents.onNext(ConnectedMessagingEvent.INSTANCE);
    }

    @SuppressLint("CheckResult")
    private void observeControlEvents() {
        // Keeps the connected flag in step with the hub; this subscription lasts until destroy
        // completes the processor.
        controlEvents()
                .doOnNext(this::updateConnectionState)
                .subscribe(this::logControlEvent);
    }

    /**
     * Events other than Connected and Disconnected leave the flag unchanged.
     */
    private void updateConnectionState(MessagingConnectionEvent connectionEvent) throws Exception {
        synchronized (lock) {
            if (connectionEvent instanceof ConnectedMessagingEvent) {
                connected = true;
            } else if (connectionEvent instanceof DisconnectedMessagingEvent) {
                connected = false;
            }
        }
    }

    private void logControlEvent(MessagingConnectionEvent event) throws Exception {
        Timber.tag(tag).i("Control event %s", event);
    }

    private Single<Boolean> confirmSubscription() {
        // Sends the subscribe command, then, once the send completes, watches incoming data for
        // the first message whose type is confirm_subscription. The 7000 ms timeout counts from
        // subscription. A send failure, a timeout or completion of the hub is logged, closes the
        // channel and yields false instead of an error.
        return subscribeRequest(new SubscribeCommand())
                .andThen(activeConnectionStream())
                .map(IncomingDataMessagingEvent::getData)
                .map(this::deserializeMap)
                .filter(this::isSubscriptionConfirmed)
                .doOnNext(this::logSubscriptionResponse)
                .map(WebSocketClientWrapper::alwaysTrue)
                .firstOrError()
                .timeout(7000L, TimeUnit.MILLISECONDS, getScheduler())
                .doOnError(this::onSubscriptionError)
                .onErrorResumeNext(Single.just(false));
    }

    private Map deserializeMap(String response) throws Exception {
        try {
            return serializer.toMap(response);
        } catch (IOException e) {
            Timber.e(e, "Cannot deserialize map");
            // An unparsable frame becomes an empty map, which has no type and is filtered out
            // instead of failing the confirmation.
            return Collections.emptyMap();
        }
    }

    private void logSubscriptionResponse(Map response) throws Exception {
        Timber.tag(tag).v("Subscription response: %s", response);
    }

    /**
     * Only confirmations reach this point, so any item that gets here means subscribed.
     */
    private static Boolean alwaysTrue(Map response) throws Exception {
        return true;
    }

    private void onSubscriptionError(Throwable e) throws Exception {
        Timber.e(e, "Cannot subscribe to websocket, closing connection");
        // The channel is closed whenever confirmation fails, including on timeout.
        connector.close();
    }

    /**
     * For example, a map with type confirm_subscription gives true, while type ping or a map with
     * no type gives false.
     */
    private boolean isSubscriptionConfirmed(Map<String, String> response) {
        String type = response.get("type");
        if (type != null) {
            return type.equals("confirm_subscription");
        } else return false;
    }

    private Completable subscribeRequest(SubscribeCommand command) {
        String subscribeMessage;
        try {
            subscribeMessage = serializer.toJson(command);
        } catch (IOException e) {
            // A serialization failure is returned as an error Completable, so it flows into the
            // confirmation's error path and yields false.
            return Completable.error(e);
        }
        return connector.send(subscribeMessage);
    }

    private String buildTag(String scope) {
        // Uses the runtime class name, so scope chat gives WebSocketClientWrapper@chat for an
        // instance that is not a subclass.
        return getClass().getSimpleName() + "@" + scope;
    }
}
