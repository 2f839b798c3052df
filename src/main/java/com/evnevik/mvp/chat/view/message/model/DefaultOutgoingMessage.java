package com.evnevik.mvp.chat.view.message.model;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public final class DefaultOutgoingMessage extends OutgoingChatMessage {

    /**
     * The constructor is private, so instances come only from Builder.create.
     */
    private DefaultOutgoingMessage(Builder builder) {
        super(builder);
    }

    /**
     * The default outgoing message builder builds a default outgoing message instance.
     *
     * <p>This fluent request builds a {@link DefaultOutgoingMessage} with the specified properties.</p>
     */
    public static class Builder extends OutgoingChatMessage.Builder {

        /**
         * Builds a new default outgoing message instance with the properties of this builder.
         * <p>
         * The caller must ensure builder properties are set correctly.
         * </p>
         *
         * @return The new default outgoing message instance.
         */
        @Override
        public OutgoingChatMessage buildOutgoingMessage() {
            // Both build paths return the same create() result.
            return create();
        }

        @Override
        public ChatMessageViewModel build() {
            // This overrides OutgoingChatMessage.Builder.build so it returns create() directly,
            // not through buildOutgoingMessage.
            return create();
        }

        /**
         * Builds a new default outgoing message instance with the properties of this builder.
         *
         * The caller must ensure builder properties are set correctly.
         *
         * @return The new default outgoing message instance.
         */
        public DefaultOutgoingMessage create() {
            return new DefaultOutgoingMessage(this);
        }
    }
}
