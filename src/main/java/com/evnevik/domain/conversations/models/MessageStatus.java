package com.evnevik.domain.conversations.models;

public enum MessageStatus {

    /**
     * Unknown state
     */
    UNKNOWN(0),

    /**
     * Message received from someone else
     */
    RECEIVED(1),

    /**
     * Message has not been sent yet
     */
    NOT_SENT(2),

    /**
     * Message has been sent
     */
    SENT(3),

    /**
     * Message sending has failed
     */
    SENDING_ERROR(4);



    /**
     * MessageStatusConverter stores these codes in the database, so existing values must not be
     * renumbered or reused.
     */
    public final int code;

    MessageStatus(int i) {
        this.code = i;
    }
}
