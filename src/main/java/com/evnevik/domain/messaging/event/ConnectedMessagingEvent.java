/*
 * Stateless connected-state event with one shared INSTANCE; the private constructor keeps it
 * unique, so identity comparison works.
 */
package com.evnevik.domain.messaging.event;

public final class ConnectedMessagingEvent implements MessagingConnectionEvent {
   public static final ConnectedMessagingEvent INSTANCE = new ConnectedMessagingEvent();

   private ConnectedMessagingEvent() {
   }
}
