/*
 * Empty root marker type implemented by both the data event and the connection events.
 */
package com.evnevik.domain.messaging.event;

public interface MessagingEvent {
}
