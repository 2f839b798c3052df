/*
 * Checked exception whose constructor passes its message on to Exception.
 */
package com.evnevik.domain.conversations.errors;

public class ConversationFailureException extends Exception {
  public ConversationFailureException(String message) {
    super(message);
  }
}
