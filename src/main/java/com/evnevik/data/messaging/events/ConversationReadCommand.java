/*
 * Builds the outgoing "conversation_read" request as a WebSocketRequest carrying
 * ConversationReadParams. build copies the fixed command name, the id and the params into the
 * inherited fields, and any value never set stays null.
 */
package com.evnevik.data.messaging.events;

import com.evnevik.data.messaging.protocol.WebSocketRequest;

public class ConversationReadCommand extends WebSocketRequest<ConversationReadParams> {
    private ConversationReadCommand(ConversationReadCommandBuilder builder) {
        this.command = builder.commandName;
        this.commandId = builder.commandId;
        this.params = builder.params;
    }

    public static final class ConversationReadCommandBuilder {
        /**
         * Same name that observeReadEvents in the repository matches on incoming responses.
         */
        private final String commandName = "conversation_read";
        private String commandId;
        private ConversationReadParams params;

        public ConversationReadCommandBuilder() {
        }

        public ConversationReadCommandBuilder setCommandId(String commandId) {
            this.commandId = commandId;
            return this;
        }

        public ConversationReadCommandBuilder setParams(ConversationReadParams params) {
            this.params = params;
            return this;
        }

        public ConversationReadCommand build() {
            return new ConversationReadCommand(this);
        }
    }
}
