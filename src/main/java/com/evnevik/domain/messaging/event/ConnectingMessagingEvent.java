/*
 * Stateless in-progress connection event exposed as one shared INSTANCE, whose toString returns
 * fixed text.
 */
package com.evnevik.domain.messaging.event;

public final class ConnectingMessagingEvent implements MessagingConnectionEvent {
   public static final ConnectingMessagingEvent INSTANCE = new ConnectingMessagingEvent();

   private ConnectingMessagingEvent() {
   }

   @Override
   public String toString() {
      return "ConnectingMessagingEvent{}";
   }
}
