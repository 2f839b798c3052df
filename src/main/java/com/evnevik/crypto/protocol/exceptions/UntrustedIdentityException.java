package com.evnevik.crypto.protocol.exceptions;

import com.evnevik.util.crypto.CryptoException;

/**
 * Thrown when the identity key of the other party is not trusted.
 */
public class UntrustedIdentityException extends CryptoException {
    public UntrustedIdentityException(String message) {
        super(message);
    }
}
