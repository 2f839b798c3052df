package com.evnevik.mvp.chat.view.message.model;

import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

/**
 * This is a message view-model class that represents an outgoing message on the chat screen
 * and updates its state on a sending error.
 */
public final class ErrorOutgoingMessage extends OutgoingChatMessage {

    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private ErrorOutgoingMessage(Builder builder) {
        super(builder);
    }

    @Override
    public void setStatus(MessageStatus status) {
        // The superclass handling runs first. On SENDING_ERROR, setRead(false) clears the sending
        // flag and markRead(true) sets read, so isRead and isSent become true and isIdle false.
        // Any other status leaves both flags unchanged.
        super.setStatus(status);
        if (status == MessageStatus.SENDING_ERROR) {
            setRead(false);
            markRead(true);
        }
    }

    /**
     * The error outgoing message builder builds
     * an error outgoing message instance.
     *
     * <p>This fluent request builds an {@link ErrorOutgoingMessage} with
     * the specified properties.</p>
     */
    public static class Builder extends OutgoingChatMessage.Builder {

        /**
         * Builds a new error outgoing message instance with the properties of this builder.
         * <p>
         * The caller must ensure builder properties are set correctly.
         * </p>
         *
         * @return The new error outgoing message instance.
         */
        @Override
        public OutgoingChatMessage buildOutgoingMessage() {
            return create();
        }

        @Override
        public ChatMessageViewModel build() {
            // This returns the same instance type as buildOutgoingMessage.
            return create();
        }

        /**
         * Builds a new error outgoing message instance with the properties of this builder.
         * <p>
         * The caller must ensure builder properties are set correctly.
         * </p>
         *
         * @return The new error outgoing message instance.
         */
        public ErrorOutgoingMessage create() {
            return new ErrorOutgoingMessage(this);
        }
    }
}
