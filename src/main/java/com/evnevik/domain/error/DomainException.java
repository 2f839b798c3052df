/*
 * Unchecked base for the domain errors, built with or without a cause.
 */
package com.evnevik.domain.error;

public class DomainException extends RuntimeException {
    public DomainException(Throwable cause) {
        super(cause);
    }

    public DomainException() {
    }
}
