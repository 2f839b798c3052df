/*
 * Lists the connectivity changes a ConnectivityMonitor reports through observeEvents.
 */
package com.evnevik.domain.connectivity;

public enum ConnectionEvent {
  TOR_CONNECTION_ESTABLISHED,
  AIRPLANE_MODE_ON,
  AIRPLANE_MODE_OFF,
  INTERNET_CONNECTED,
  INTERNET_CONNECTING,
  INTERNET_DISCONNECTED
}
