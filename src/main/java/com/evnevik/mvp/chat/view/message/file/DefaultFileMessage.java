package com.evnevik.mvp.chat.view.message.file;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

/**
 * This is a file message class without any status-specific behaviour.
 */
public final class DefaultFileMessage extends FileMessage {

    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private DefaultFileMessage(Builder builder) {
        super(builder);
    }

    /**
     * The default file message builder builds a default file message instance.
     *
     * <p>This fluent request builds a {@link DefaultFileMessage} with the
     * specified properties.</p>
     */
    public static class Builder extends FileMessage.Builder {
        /**
         * Builds a new default file message instance with the properties of this builder.
         * <p>
         * The caller must ensure builder properties are set correctly.
         * </p>
         *
         * @return The new default file message instance.
         */
        @Override
        public FileMessage buildFileMessage() {
            // Both build paths return the same create() result.
            return create();
        }

        @Override
        public ChatMessageViewModel build() {
            // This overrides FileMessage.Builder.build so the static type is satisfied without
            // going through buildFileMessage.
            return create();
        }

        /**
         * Builds a new default file message instance with the properties of this builder.
         * <p>
         * The caller must ensure builder properties are set correctly.
         * </p>
         *
         * @return The new default file message instance.
         */
        public DefaultFileMessage create() {
            return new DefaultFileMessage(this);
        }
    }
}
