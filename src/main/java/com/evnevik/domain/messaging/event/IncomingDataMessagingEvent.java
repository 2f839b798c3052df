/*
 * Immutable event holding one string payload, read through getData; toString prints the class
 * name, a space, then the data, so a null payload prints as null.
 */
package com.evnevik.domain.messaging.event;

public class IncomingDataMessagingEvent implements MessagingEvent {
   private final String data;

   public IncomingDataMessagingEvent(String data) {
      this.data = data;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("IncomingDataMessagingEvent ");
      builder.append(this.data);
      return builder.toString();
   }

   public String getData() {
      return this.data;
   }
}
