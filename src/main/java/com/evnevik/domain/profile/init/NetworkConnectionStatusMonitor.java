package com.evnevik.domain.profile.init;

import c.a.f_2;
import c.a.n;
import c.a.v;

import com.b.a.a.e_2;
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

/**
 * Monitors the user's Internet connection.
 */
public class NetworkConnectionStatusMonitor {

  private final ConnectivityMonitor torManager;

  private final MessageRepository networkMonitor;

  private final ProfileMetaData profile;

  private final c.a.b.a_2 subscriptions = new c.a.b.a_2();

  private final c.a.i.a_2<ConnectionState> statusSubject = c.a.i.a_2.b(ConnectionState.CONNECTED);

  /**
   * Guards connectionStatus, which the network stream writes and the messaging stream reads,
   * possibly on different threads.
   */
  private final Object lock = new Object();

  private final ForegroundTracker.Listener appLifecycleListener;

  private final v scheduler;

  private final ForegroundTracker appStateTracker;

  /**
   * Holds the last network event after mapping. Stored values are already mapped, so once the
   * first network event arrives this is never INTERNET_CONNECTED again.
   */
  private ConnectionEvent connectionStatus = ConnectionEvent.INTERNET_CONNECTED;

  private final String logTag;

  /**
   * Creates connection status monitor.
   */
  public NetworkConnectionStatusMonitor(ConnectivityMonitor torManager,
                                        MessageRepository networkMonitor,
                                        ProfileMetaData profile,
                                        v scheduler,
                                        ForegroundTracker appStateTracker) {
    this.torManager = torManager;
    this.networkMonitor = networkMonitor;
    this.profile = profile;
    this.scheduler = scheduler;
    this.appStateTracker = appStateTracker;

    logTag = String.format("NetworkConnectionStatusMonitor (%s : %b)", profile.getId(), profile.isTorEnabled());
    h.a.a_2.b("Creating connection status monitor: (%s : %b)", profile.getId(), profile.isTorEnabled());

    appLifecycleListener = createLifecycleListener();

    // The listener stays registered until stopMonitoring; going to the background only cancels
    // subscriptions, so the next foreground restarts monitoring.
    appStateTracker.addListener(appLifecycleListener);
  }

  private ForegroundTracker.Listener createLifecycleListener() {
    return new ForegroundTracker.Listener() {
      @Override
      public void onAppForeground() {
        h.a.a_2.a(logTag).b("onAppForegrounded");
        startMonitoring();
      }

      @Override
      public void onAppBackground() {
        h.a.a_2.a(logTag).b("onAppBackgrounded");
        cancelSubscriptions();
      }
    };
  }

  /**
   * Starts monitoring the network status.
   */
  public void startMonitoring() {
    h.a.a_2.a(logTag).b("Start monitoring network status");
    if (subscriptions.b() > 0) {
      // Already started
      return;
    }

    // Each event is turned into a state from the last published state, then the transient
    // connected states are followed by their settled states.
    subscriptions.a(networkStatusStream()
        .b(this::connectionStatusFor)
        .c()
        .h(this::connectedStatusUpdates)
        .h(this::torStatusUpdates)
        .c(statusSubject::onNext));
  }

  private org.a.b_2 connectionStatusFor(ConnectionEvent event) throws Exception {
    return (f_2) transitionFor(statusSubject.j(), event)
        .a((e_2<ConnectionState, f_2>) f_2::a)
        .c(f_2.b());
  }

  /**
   * Example: JUST_CONNECTED yields JUST_CONNECTED, then CONNECTED two seconds later; any other
   * state passes through alone.
   */
  private org.a.b_2 connectedStatusUpdates(ConnectionState state) throws Exception {
    return delayedConnectionEvent(state, ConnectionState.JUST_CONNECTED, ConnectionState.CONNECTED);
  }

  private org.a.b_2 torStatusUpdates(ConnectionState state) throws Exception {
    return delayedConnectionEvent(state, ConnectionState.JUST_CONNECTED_VIA_TOR, ConnectionState.CONNECTED_VIA_TOR);
  }

  /**
   * Stops monitoring network changes.
   */
  public void stopMonitoring() {
    cancelSubscriptions();
    appStateTracker.removeListener(appLifecycleListener);
  }

  /**
   * Returns the connection status stream.
   */
  public f_2<ConnectionState> statusStream() {
    return statusSubject.c();
  }

  /**
   * Cancels existing subscriptions.
   */
  private void cancelSubscriptions() {
    subscriptions.a();
  }

  private f_2<ConnectionEvent> networkStatusStream() {
    // Either source can drive the state; network and messaging events are merged into one stream.
    return n.merge(networkStatusSource(), chatRepositoryStatus()).toFlowable(c.a.a_2.LATEST)
        .b(this::logConnectionStatus);
  }

  private void logConnectionStatus(ConnectionEvent state) throws Exception {
    h.a.a_2.a(logTag).a("Connection status: %s", state);
  }

  private n<ConnectionEvent> chatRepositoryStatus() {
    return networkMonitor.getConnectionEvents()
        .distinctUntilChanged()
        .flatMap(this::statusFromMonitorEvent)
        .doOnNext(this::logChatStatus);
  }

  private void logChatStatus(ConnectionEvent state) throws Exception {
    h.a.a_2.a(logTag).a("Connection status (chatMessageRepository): %s", state);
  }

  private n<ConnectionEvent> networkStatusSource() {
    // The mapping runs before setConnectionStatus, so the stored status is always the mapped
    // event.
    return torManager.getConnectionEvents()
        .distinctUntilChanged()
        .filter(this::isNotOffline)
        .map(NetworkConnectionStatusMonitor::mapInternetConnecting)
        .doOnNext(this::setConnectionStatus)
        .doOnNext(this::logNetworkStatus);
  }

  /**
   * Network events are dropped while the messaging repository reports offline.
   */
  private boolean isNotOffline(ConnectionEvent state) throws Exception {
    return !networkMonitor.isOffline();
  }

  /**
   * Reports a network-level Internet connection as still connecting; other events pass unchanged.
   *
   * @param event the current event
   * @return the updated event
   */
  private static ConnectionEvent mapInternetConnecting(ConnectionEvent event) throws Exception {
    // This way the network source alone never produces JUST_CONNECTED; only a messaging connect
    // does.
    if (event == ConnectionEvent.INTERNET_CONNECTED) {
      return ConnectionEvent.INTERNET_CONNECTING;
    }
    return event;
  }

  private void logNetworkStatus(ConnectionEvent state) throws Exception {
    h.a.a_2.a(logTag).a("Connection status (network): %s", state);
  }

  /**
   * Connect emits TOR_CONNECTION_ESTABLISHED or INTERNET_CONNECTED according to the profile's Tor
   * setting. A disconnect shows as reconnecting unless the network last reported
   * INTERNET_DISCONNECTED. Other event types emit nothing.
   */
  private n<ConnectionEvent> statusFromMonitorEvent(MessagingConnectionEvent event) {
    if (event instanceof ConnectedMessagingEvent) {
      return n.just(profile.isTorEnabled() ? ConnectionEvent.TOR_CONNECTION_ESTABLISHED : ConnectionEvent.INTERNET_CONNECTED);
    } else if (event instanceof DisconnectedMessagingEvent) {
      if (getConnectionStatus() == ConnectionEvent.INTERNET_DISCONNECTED) {
        return n.just(ConnectionEvent.INTERNET_DISCONNECTED);
      }
      return n.just(ConnectionEvent.INTERNET_CONNECTING);
    } else {
      return n.empty();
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
  private static com.b.a.f_2<ConnectionState> transitionFor(ConnectionState state, ConnectionEvent event) {
    switch (event) {
      // Always re-announces a Tor connection, even when already connected.
      case TOR_CONNECTION_ESTABLISHED:
        return com.b.a.f_2.a(ConnectionState.JUST_CONNECTED_VIA_TOR);
      case AIRPLANE_MODE_ON:
        return com.b.a.f_2.a(ConnectionState.AIRPLANE_MODE);
      case AIRPLANE_MODE_OFF:
        // Leaving airplane mode does not mean Internet is back; it only moves out of
        // AIRPLANE_MODE.
        if (state == ConnectionState.AIRPLANE_MODE) {
          return com.b.a.f_2.a(ConnectionState.NO_INTERNET_CONNECTION);
        }
        return com.b.a.f_2.a();
      case INTERNET_CONNECTED:
        // Only a state that is not yet connected moves to JUST_CONNECTED, so repeated connect
        // events do not schedule another delayed CONNECTED.
        if (!state.isConnected()) {
          return com.b.a.f_2.a(ConnectionState.JUST_CONNECTED);
        }
        return com.b.a.f_2.a();
      case INTERNET_CONNECTING:
        return com.b.a.f_2.a(ConnectionState.RECONNECTING);
      case INTERNET_DISCONNECTED:
        // In airplane mode a disconnect keeps AIRPLANE_MODE instead of overwriting it.
        if (state != ConnectionState.AIRPLANE_MODE) {
          return com.b.a.f_2.a(ConnectionState.NO_INTERNET_CONNECTION);
        }
        return com.b.a.f_2.a();
      default:
        return com.b.a.f_2.a();
    }
  }

  /**
   * Emits the state and, if it is the given transient state, the settled state two seconds later.
   */
  private f_2<ConnectionState> delayedConnectionEvent(ConnectionState state, ConnectionState connected, ConnectionState delayed) {
    return f_2.a(f_2.a(state),
        (state == connected) ? f_2.a(delayed).b(2, TimeUnit.SECONDS, scheduler) : f_2.b());
  }

}
