package com.evnevik.data.notifications;

/**
 * The push token of this device, or null while the push service has none.
 */
public interface PushTokenProvider {

    String getToken();
}
