/*
 * Builds the outgoing "message" request carrying a SendMessageParams, fixing the command name in
 * the builder and copying id, params and timestamp into the inherited WebSocketRequest fields.
 * enqueueSendMessage in the repository fills the id from the label generator and the timestamp
 * from the clock in milliseconds.
 */
package com.evnevik.data.messaging.events;

import com.evnevik.data.messaging.protocol.WebSocketRequest;

public class SendMessageCommand extends WebSocketRequest<SendMessageParams> {
    private SendMessageCommand(SendMessageCommandBuilder builder) {
        this.command = builder.commandName;
        this.commandId = builder.commandId;
        this.params = builder.params;
        this.timestamp = builder.timestamp;
    }

    public static final class SendMessageCommandBuilder {
        private final String commandName = "message";
        private String commandId;
        private SendMessageParams params;
        /**
         * A primitive long, so it is 0 if setTimestamp is never called.
         */
        private long timestamp;

        public SendMessageCommandBuilder() {
        }

        public SendMessageCommandBuilder setCommandId(String commandId) {
            this.commandId = commandId;
            return this;
        }

        public SendMessageCommandBuilder setParams(SendMessageParams params) {
            this.params = params;
            return this;
        }

        public SendMessageCommandBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public SendMessageCommand build() {
            return new SendMessageCommand(this);
        }
    }
}
