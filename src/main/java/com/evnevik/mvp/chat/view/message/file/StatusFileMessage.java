package com.evnevik.mvp.chat.view.message.file;

import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

/**
 * This is a file message class that marks itself as failed on a sending error.
 */
public final class StatusFileMessage extends FileMessage {
    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private StatusFileMessage(Builder builder) {
        super(builder);
    }

    @Override
    public void setStatus(MessageStatus status) {
        // The superclass handling runs first. On SENDING_ERROR, setRead(false) clears the sending
        // flag and setMuted(true) sets failed, so isOwner becomes false, isSent becomes true and
        // isIdle becomes false. Any other status leaves both flags untouched.
        super.setStatus(status);
        if (status == MessageStatus.SENDING_ERROR) {
            setRead(false);
            setMuted(true);
        }
    }

    /**
     * The status file message builder builds a status file message instance.
     *
     * <p>This fluent request builds a {@link StatusFileMessage} with
     * the specified properties.</p>
     */
    public static class Builder extends FileMessage.Builder {
        /**
         * Builds a new status file message instance
         * with the properties of this builder.
         * <p>
         * The caller must ensure builder properties are set correctly.
         * </p>
         *
         * @return The new status file message instance.
         */
        @Override
        public FileMessage buildFileMessage() {
            return create();
        }

        @Override
        public ChatMessageViewModel build() {
            // This returns the same instance type as buildFileMessage.
            return create();
        }

        /**
         * Builds a new status file message instance
         * with the properties of this builder.
         *
         * The caller must ensure builder properties are set correctly.
         *
         * @return The new status file message instance.
         */
        public StatusFileMessage create() {
            return new StatusFileMessage(this);
        }
    }
}
