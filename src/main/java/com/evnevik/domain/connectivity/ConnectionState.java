/*
 * Connectivity states: isConnected returns true for the four direct and Tor-connected states and
 * false for the other three.
 */
package com.evnevik.domain.connectivity;

public enum ConnectionState {
  JUST_CONNECTED, CONNECTED, JUST_CONNECTED_VIA_TOR, CONNECTED_VIA_TOR, AIRPLANE_MODE, NO_INTERNET_CONNECTION, RECONNECTING;

  public boolean isConnected() {
    return this == JUST_CONNECTED || this == CONNECTED
        || JUST_CONNECTED_VIA_TOR == this || CONNECTED_VIA_TOR == this;
  }
}
