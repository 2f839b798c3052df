/*
 * Pairs a received EncryptedMessage with the result of decrypting it. The factory of handles
 * success and ofError handles failure. Both factories supply a content object, so display code can
 * read getContent without branching, and isSuccess tells the two cases apart by whether an error
 * is present.
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.util.exceptions.Preconditions;

/**
 * Wrapper class around the EncryptedMessage model that contains decrypted message content
 * If the message was failed to decrypt, then this class contains information about its potential
 * error
 */
public final class IncomingMessage {

    private final EncryptedMessage message;

    private final MessageContent content;
    private final MessageError error;

    private IncomingMessage(
            EncryptedMessage message,
            MessageContent content,
            MessageError error) {
        this.message = message;
        this.content = content;
        this.error = error;
    }

    @Override
    public String toString() {
        return "IncomingMessage{" +
                "message=" + message +
                ", content=" + content +
                ", error=" + error +
                '}';
    }

    public static IncomingMessage of(EncryptedMessage message, MessageContent content) {
        Preconditions.checkNotEmpty(message);
        Preconditions.checkNotEmpty(content);
        return new IncomingMessage(message, content, null);
    }

    public static IncomingMessage ofError(
            EncryptedMessage message, MessageError error, String errorMessage) {
        Preconditions.checkNotEmpty(message);
        Preconditions.checkNotEmpty(error);
        // The error text becomes plain TEXT content, so a failed message can be shown like an
        // ordinary text message.
        MessageContent messageContent = new MessageContent.MessageContentBuilder()
                .setType(MessageType.TEXT)
                .setText(errorMessage) // specific error message
                .build();
        return new IncomingMessage(message, messageContent, error);
    }

    public EncryptedMessage getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageError getError() {
        return error;
    }

    public boolean isSuccess() {
        return getError() == null;
    }

    public String getConversationId() {
        // Reads through the wrapped message's header, so both the message and its header must be
        // non-null.
        return this.message.getHeader().getConversationId();
    }

    public String getErrorMessage() {
        // The error is null for results built by of, so the fallback string only appears when this
        // is called on a successful result.
        return error == null ? "Unknown Error" : error.getDetailedMessage();
    }
}
