/*
 * Marker interface grouping the connected, connecting and disconnected events under
 * MessagingEvent.
 */
package com.evnevik.domain.messaging.event;

public interface MessagingConnectionEvent extends MessagingEvent {
}
