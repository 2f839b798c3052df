/*
 * Final unchecked exception with no message, outside the MessagingException hierarchy.
 */
package com.evnevik.domain.messaging.exception;

public final class UnclassifiedMessagingException extends RuntimeException {
}
