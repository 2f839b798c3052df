/*
 * Callback interface for a change in connection state, with whether the connection uses Tor.
 */
package com.evnevik.mvp.widgets;

public interface ConnectionChangeListener {
  void onConnectionChanged(boolean connected, boolean usesTor);
}
