/*
 * Connection-ended event holding a text reason and, when built from a Throwable, that Throwable as
 * the cause. equals and hashCode use only reason, so events with the same message but different
 * causes compare equal and hash alike.
 */
package com.evnevik.domain.messaging.event;

public class DisconnectedMessagingEvent implements MessagingConnectionEvent {
   private final Throwable cause;
   private final String reason;

   public DisconnectedMessagingEvent(String reason) {
      this.cause = null;
      this.reason = reason;
   }

   /**
    * The reason comes from error.getMessage(), which can be null; a null error throws
    * NullPointerException here.
    */
   public DisconnectedMessagingEvent(Throwable error) {
      this.cause = error;
      this.reason = error.getMessage();
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if(this == o) {
         result = true;
      } else if(o == null || this.getClass() != o.getClass()) {
         result = false;
      } else {
         DisconnectedMessagingEvent other = (DisconnectedMessagingEvent)o;
         // Null-safe comparison: two null reasons leave result true.
         if(this.reason != null) {
            result = this.reason.equals(other.reason);
         } else if(other.reason != null) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int hashCode=0;
      if(reason != null) {
         hashCode = this.reason.hashCode();
      }

      return hashCode;
   }

   @Override
   public String toString() {
      return "DisconnectedMessagingEvent{reason='" + this.reason + '\'' + ", throwableReason=" + this.cause + '}';
   }
}
