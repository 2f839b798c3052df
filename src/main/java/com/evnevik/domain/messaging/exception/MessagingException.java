/*
 * Unchecked base type for messaging failures, built with or without a message.
 */
package com.evnevik.domain.messaging.exception;

public class MessagingException extends RuntimeException {
   public MessagingException() {
   }

   public MessagingException(String message) {
      super(message);
   }
}
