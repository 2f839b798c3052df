package com.evnevik.domain.error;

import com.j.core.exception.ApiException;

/**
 * This is an ApiException (the core error dialogs show it as a validation error), not a
 * DomainException, so a catch of DomainException does not catch it.
 */
public class ValidationException extends ApiException {
    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(Throwable cause) {
        super(cause);
    }

    public ValidationException() {
    }
}
