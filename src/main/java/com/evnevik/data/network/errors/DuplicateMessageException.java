package com.evnevik.data.network.errors;

/**
 * The message was received and decrypted before (its key is used up); domain/error2/ErrorMapper
 * reports it as a duplicated message, which the incoming message processor dismisses.
 */
public class DuplicateMessageException extends RuntimeException {

    public DuplicateMessageException(String message) {
        super(message);
    }
}
