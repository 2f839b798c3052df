/*
 * Unchecked exception that needs a message; it extends RuntimeException directly, so handlers for
 * MessagingException do not catch it.
 */
package com.evnevik.domain.messaging.exception;

public class MessagingInterruptedException extends RuntimeException {
   public MessagingInterruptedException(String message) {
      super(message);
   }
}
