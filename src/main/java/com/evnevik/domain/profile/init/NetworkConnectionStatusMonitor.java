/*
 * Turns network and messaging connection signals for one profile into a published ConnectionState
 * stream. Events from ConnectivityMonitor and MessageRepository are merged, each is mapped by
 * transitionFor against the last published state, repeats are dropped, and JUST_CONNECTED or
 * JUST_CONNECTED_VIA_TOR are followed two seconds later by their settled state. The result goes
 * into statusSubject, which statusStream exposes read-only. The network branch records its last
 * event in connectionStatus, which the messaging branch reads to decide how to report a
 * disconnect. Monitoring runs from startMonitoring or an app foreground until a background
 * transition or stopMonitoring, and only stopMonitoring removes the listener the constructor
 * registers.
 */
package com.evnevik.domain.profile.init;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import com.annimon.stream.function.Function;
import com.evnevik.domain.connectivity.ConnectionEvent;
import com.evnevik.domain.connectivity.ConnectionState;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.event.ConnectedMessagingEvent;
import com.evnevik.domain.messaging.event.DisconnectedMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.util.android.ForegroundTracker;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.BackpressureStrategy;
import com.annimon.stream.Optional;
import timber.log.Timber;
import org.reactivestreams.Publisher;

/**
 * Monitors the user's Internet connection.
 */
public class NetworkConnectionStatusMonitor {

  private final ConnectivityMonitor connectivityMonitor;

  private final MessageRepository messageRepository;

  private final ProfileMetaData profile;

  private final CompositeDisposable subscriptions = new CompositeDisposable();

  /**
   * Starts at CONNECTED, so transitionFor has a current state for the first event and new
   * statusStream subscribers get a value at once.
   */
  private final BehaviorProcessor<ConnectionState> statusSubject = BehaviorProcessor.createDefault(ConnectionState.CONNECTED);

  private final Object lock = new Object();

  private final ForegroundTracker.Listener appLifecycleListener;

  private final Scheduler scheduler;

  private final ForegroundTracker appStateTracker;

  /**
   * Last event from the network branch after filtering and mapping; it is written on that branch
   * and read by statusFromMonitorEvent, possibly on another thread, so every access goes through
   * lock.
   */
  private ConnectionEvent connectionStatus = ConnectionEvent.INTERNET_CONNECTED;

  private final String logTag;

  /**
   * Creates connection status monitor.
   */
  public NetworkConnectionStatusMonitor(ConnectivityMonitor connectivityMonitor,
                                        MessageRepository messageRepository,
                                        ProfileMetaData profile,
                                        Scheduler scheduler,
                                        ForegroundTracker appStateTracker) {
    this.connectivityMonitor = connectivityMonitor;
    this.messageRepository = messageRepository;
    this.profile = profile;
    this.scheduler = scheduler;
    this.appStateTracker = appStateTracker;

    logTag = String.format("NetworkConnectionStatusMonitor (%s : %b)", profile.getProfileId(), profile.getAnonymousProfile());
    Timber.d("Creating connection status monitor: (%s : %b)", profile.getProfileId(), profile.getAnonymousProfile());

    // The listener is registered during construction, so a foreground change can call
    // startMonitoring before any explicit call.
    appLifecycleListener = createLifecycleListener();

    appStateTracker.addListener(appLifecycleListener);
  }

  private ForegroundTracker.Listener createLifecycleListener() {
    return new ForegroundTracker.Listener() {
      @Override
      public void onAppForeground() {
        Timber.tag(logTag).d("onAppForegrounded");
        startMonitoring();
      }

      @Override
      public void onAppBackground() {
        Timber.tag(logTag).d("onAppBackgrounded");
        // Backgrounding only clears the subscriptions; the listener stays registered, so the next
        // foreground restarts monitoring.
        cancelSubscriptions();
      }
    };
  }

  /**
   * Starts monitoring the network status.
   */
  public void startMonitoring() {
    Timber.tag(logTag).d("Start monitoring network status");
    // CompositeDisposable.clear() empties the container, so after a background transition or
    // stopMonitoring this check passes and a new pipeline can be subscribed.
    if (subscriptions.size() > 0) {
      // Already started
      return;
    }

    // distinctUntilChanged sees only states produced by transitionFor, and each switchMap cancels
    // a pending delayed state when a newer state arrives. Example: JUST_CONNECTED is published at
    // 0 s and CONNECTED follows at 2 s, but if RECONNECTING arrives at 1 s the pending CONNECTED
    // is dropped.
    subscriptions.add(networkStatusStream()
        .concatMap(this::connectionStatusFor)
        .distinctUntilChanged()
        .switchMap(this::connectedStatusUpdates)
        .switchMap(this::torStatusUpdates)
        .subscribe(statusSubject::onNext));
  }

  private Publisher<ConnectionState> connectionStatusFor(ConnectionEvent event) throws Exception {
    // Reads statusSubject's current value for each event, so the transition depends on the last
    // published state, including settled states added by the delay; an empty Optional becomes an
    // empty Flowable and the event has no effect.
    return (Flowable) transitionFor(statusSubject.getValue(), event)
        .map((Function<ConnectionState, Flowable>) Flowable::just)
        .orElse(Flowable.empty());
  }

  private Publisher<ConnectionState> connectedStatusUpdates(ConnectionState state) throws Exception {
    return delayedConnectionEvent(state, ConnectionState.JUST_CONNECTED, ConnectionState.CONNECTED);
  }

  private Publisher<ConnectionState> torStatusUpdates(ConnectionState state) throws Exception {
    return delayedConnectionEvent(state, ConnectionState.JUST_CONNECTED_VIA_TOR, ConnectionState.CONNECTED_VIA_TOR);
  }

  /**
   * Stops monitoring network changes.
   */
  public void stopMonitoring() {
    // Unlike backgrounding, this also unregisters the listener, so later foreground events no
    // longer restart monitoring; startMonitoring can still be called directly.
    cancelSubscriptions();
    appStateTracker.removeListener(appLifecycleListener);
  }

  /**
   * Returns the connection status stream.
   */
  public Flowable<ConnectionState> statusStream() {
    // hide() returns a view that cannot be cast back to the processor, so callers can only
    // observe.
    return statusSubject.hide();
  }

  /**
   * Cancels existing subscriptions.
   */
  private void cancelSubscriptions() {
    subscriptions.clear();
  }

  private Flowable<ConnectionEvent> networkStatusStream() {
    // LATEST backpressure keeps only the newest pending event while concatMap is still busy, so
    // intermediate events can be skipped.
    return Observable.merge(networkStatusSource(), chatRepositoryStatus()).toFlowable(BackpressureStrategy.LATEST)
        .doOnNext(this::logConnectionStatus);
  }

  private void logConnectionStatus(ConnectionEvent state) throws Exception {
    Timber.tag(logTag).v("Connection status: %s", state);
  }

  private Observable<ConnectionEvent> chatRepositoryStatus() {
    return messageRepository.observeChanges()
        .distinctUntilChanged()
        .flatMap(this::statusFromMonitorEvent)
        .doOnNext(this::logChatStatus);
  }

  private void logChatStatus(ConnectionEvent state) throws Exception {
    Timber.tag(logTag).v("Connection status (chatMessageRepository): %s", state);
  }

  private Observable<ConnectionEvent> networkStatusSource() {
    // Network events pass only while messageRepository.isConnected() returns true, whatever the
    // event is; setConnectionStatus stores the event after the INTERNET_CONNECTED to
    // INTERNET_CONNECTING mapping.
    return connectivityMonitor.observeEvents()
        .distinctUntilChanged()
        .filter(this::isNotOffline)
        .map(NetworkConnectionStatusMonitor::mapInternetConnecting)
        .doOnNext(this::setConnectionStatus)
        .doOnNext(this::logNetworkStatus);
  }

  private boolean isNotOffline(ConnectionEvent state) throws Exception {
    return messageRepository.isConnected();
  }

  /**
   * Reports a network-level Internet connection as still connecting; other events pass unchanged.
   *
   * @param event the current event
   * @return the updated event
   */
  private static ConnectionEvent mapInternetConnecting(ConnectionEvent event) throws Exception {
    if (event == ConnectionEvent.INTERNET_CONNECTED) {
      return ConnectionEvent.INTERNET_CONNECTING;
    }
    return event;
  }

  private void logNetworkStatus(ConnectionEvent state) throws Exception {
    Timber.tag(logTag).v("Connection status (network): %s", state);
  }

  private Observable<ConnectionEvent> statusFromMonitorEvent(MessagingConnectionEvent event) {
    if (event instanceof ConnectedMessagingEvent) {
      // An anonymous profile reports a messaging connect as TOR_CONNECTION_ESTABLISHED, which
      // transitionFor turns into JUST_CONNECTED_VIA_TOR from any state; other profiles report
      // INTERNET_CONNECTED.
      return Observable.just(profile.getAnonymousProfile() ? ConnectionEvent.TOR_CONNECTION_ESTABLISHED : ConnectionEvent.INTERNET_CONNECTED);
    } else if (event instanceof DisconnectedMessagingEvent) {
      // A messaging disconnect counts as no internet only when the last network event was
      // INTERNET_DISCONNECTED; otherwise it is reported as connecting, which transitionFor maps to
      // RECONNECTING.
      if (getConnectionStatus() == ConnectionEvent.INTERNET_DISCONNECTED) {
        return Observable.just(ConnectionEvent.INTERNET_DISCONNECTED);
      }
      return Observable.just(ConnectionEvent.INTERNET_CONNECTING);
    } else {
      // Other messaging event types produce nothing.
      return Observable.empty();
    }
  }

  private void setConnectionStatus(ConnectionEvent connectionEvent) {
    synchronized (lock) {
      connectionStatus = connectionEvent;
    }
  }

  private ConnectionEvent getConnectionStatus() {
    synchronized (lock) {
      return connectionStatus;
    }
  }

  /**
   * Returns the state the event leads to from the current state, or nothing if the state stays.
   */
  private static Optional<ConnectionState> transitionFor(ConnectionState state, ConnectionEvent event) {
    // Example: in AIRPLANE_MODE, INTERNET_DISCONNECTED yields nothing and AIRPLANE_MODE_OFF yields
    // NO_INTERNET_CONNECTION; INTERNET_CONNECTED yields JUST_CONNECTED only when
    // state.isConnected() is false.
    switch (event) {
      case TOR_CONNECTION_ESTABLISHED:
        return Optional.of(ConnectionState.JUST_CONNECTED_VIA_TOR);
      case AIRPLANE_MODE_ON:
        return Optional.of(ConnectionState.AIRPLANE_MODE);
      case AIRPLANE_MODE_OFF:
        if (state == ConnectionState.AIRPLANE_MODE) {
          return Optional.of(ConnectionState.NO_INTERNET_CONNECTION);
        }
        return Optional.empty();
      case INTERNET_CONNECTED:
        if (!state.isConnected()) {
          return Optional.of(ConnectionState.JUST_CONNECTED);
        }
        return Optional.empty();
      case INTERNET_CONNECTING:
        return Optional.of(ConnectionState.RECONNECTING);
      case INTERNET_DISCONNECTED:
        if (state != ConnectionState.AIRPLANE_MODE) {
          return Optional.of(ConnectionState.NO_INTERNET_CONNECTION);
        }
        return Optional.empty();
      default:
        return Optional.empty();
    }
  }

  /**
   * Emits the state and, if it is the given transient state, the settled state two seconds later.
   */
  private Flowable<ConnectionState> delayedConnectionEvent(ConnectionState state, ConnectionState connected, ConnectionState delayed) {
    // The delay is timed on the injected scheduler, and under switchMap a newer state cancels it
    // before the settled state is emitted.
    return Flowable.concat(Flowable.just(state),
        (state == connected) ? Flowable.just(delayed).delay(2, TimeUnit.SECONDS, scheduler) : Flowable.empty());
  }

}
