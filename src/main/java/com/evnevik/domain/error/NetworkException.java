/*
 * Unchecked DomainException subtype that only wraps a given cause.
 */
package com.evnevik.domain.error;

public class NetworkException extends DomainException {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
