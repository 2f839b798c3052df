package com.evnevik.domain.connectivity;

import c.a.n;

/**
 * observeEvents gives changes; isConnected and getNetworkType give the current state.
 */
public interface ConnectivityMonitor {

  n<ConnectionEvent> observeEvents();

  boolean isConnected();

  NetworkType getNetworkType();
}
