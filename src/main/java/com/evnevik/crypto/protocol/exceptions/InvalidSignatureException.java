package com.evnevik.crypto.protocol.exceptions;

import com.evnevik.util.crypto.CryptoException;

/**
 * Thrown when a signature does not verify.
 */
public class InvalidSignatureException extends CryptoException {
    public InvalidSignatureException(String message) {
        super(message);
    }
}
