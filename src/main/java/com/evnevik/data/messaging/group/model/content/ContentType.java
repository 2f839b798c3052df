/*
 * Kinds of message content: plain text, three error kinds and three burn-on-read setting events.
 */
package com.evnevik.data.messaging.group.model.content;

public enum ContentType {

    PLAIN_TEXT,

    MESSAGE_DECRYPTION_ERROR,

    UNSUPPORTED_EVENT_ERROR,

    MESSAGE_DECODING_ERROR,

    BURN_ON_READ_TIME_CHANGED,

    BURN_ON_READ_DISABLED,

    BURN_ON_READ_ACTIVATED
}
