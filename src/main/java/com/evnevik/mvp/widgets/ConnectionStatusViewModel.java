/*
 * Observable view model that turns a ConnectionState into a status string resource and two flags
 * for data-bound layouts. update sets all three fields from a single state and then calls
 * notifyChange, so every binding rereads the getters at once.
 */
package com.evnevik.mvp.widgets;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.evnevik.domain.connectivity.ConnectionState;

import java.io.Serializable;

public class ConnectionStatusViewModel extends BaseObservable implements Serializable {

  public int statusTextRes = R.string.connection_status__empty;
  private boolean disconnected;
  private boolean offline;

  public int getStatusTextRes() {
    return statusTextRes;
  }

  public boolean isOffline() {
    return offline;
  }

  public boolean isDisconnected() {
    return disconnected;
  }

  public void update(ConnectionState state) {
    // Only CONNECTED and CONNECTED_VIA_TOR count as connected, so the JUST_CONNECTED states still
    // report disconnected.
    this.disconnected = isDisconnectedState(state);
    this.statusTextRes = statusTextResFor(state);
    this.offline = (state == ConnectionState.NO_INTERNET_CONNECTION) || (state == ConnectionState.AIRPLANE_MODE);
    // Notifying once, after every field is set, keeps bindings from seeing a half-updated mix.
    notifyChange();
  }

  private boolean isDisconnectedState(ConnectionState state) {
    return state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTED_VIA_TOR;
  }

  private int statusTextResFor(ConnectionState state) {
    switch (state) {
      case JUST_CONNECTED_VIA_TOR:
        return R.string.connection_status__connected_via_tor;
      case JUST_CONNECTED:
        return R.string.connection_status__connected;
      case RECONNECTING:
        return R.string.connection_status__reconnecting;
      case NO_INTERNET_CONNECTION:
      case AIRPLANE_MODE:
        return R.string.connection_status__no_internet_connection;
    }
    // CONNECTED, CONNECTED_VIA_TOR and any other state not listed above fall through to the empty
    // status text.
    return R.string.connection_status__empty;
  }
}
