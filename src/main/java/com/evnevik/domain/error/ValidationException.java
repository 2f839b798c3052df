package com.evnevik.domain.error;

/**
 * This extends RuntimeException directly, so a catch of DomainException does not catch it.
 */
public class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(Throwable cause) {
        super(cause);
    }

    public ValidationException() {
    }
}
