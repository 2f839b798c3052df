package com.evnevik.crypto.protocol.exceptions;

import com.evnevik.util.crypto.CryptoException;

/**
 * Thrown when a message names a protocol version this code does not speak.
 */
public class InvalidVersionException extends CryptoException {
    public InvalidVersionException(String message) {
        super(message);
    }
}
