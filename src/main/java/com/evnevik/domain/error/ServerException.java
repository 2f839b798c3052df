/*
 * Unchecked DomainException subtype that only wraps a given cause.
 */
package com.evnevik.domain.error;

public class ServerException extends DomainException {
    public ServerException(Throwable cause) {
        super(cause);
    }
}
