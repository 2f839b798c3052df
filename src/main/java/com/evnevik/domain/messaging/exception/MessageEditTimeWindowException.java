package com.evnevik.domain.messaging.exception;

/**
 * The message is too old to be edited.
 */
public class MessageEditTimeWindowException extends MessagingException {
}
