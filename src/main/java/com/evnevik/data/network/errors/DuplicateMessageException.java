package com.evnevik.data.network.errors;

/**
 * The server already holds a message with this id; domain/error2/ErrorMapper reports it as a
 * duplicated message.
 */
public class DuplicateMessageException extends RuntimeException {

    public DuplicateMessageException(String message) {
        super(message);
    }
}
