/*
 * Contract for reporting connection events, current connectivity and the network type.
 */
package com.evnevik.domain.connectivity;

import io.reactivex.Observable;

public interface ConnectivityMonitor {

  Observable<ConnectionEvent> observeEvents();

  boolean isConnected();

  NetworkType getNetworkType();
}
