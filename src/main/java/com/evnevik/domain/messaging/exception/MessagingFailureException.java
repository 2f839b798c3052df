/*
 * MessagingException subtype with no message; getMessage() returns null.
 */
package com.evnevik.domain.messaging.exception;

public class MessagingFailureException extends MessagingException {
}
