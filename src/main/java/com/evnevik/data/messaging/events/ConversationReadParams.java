/*
 * Params of an outgoing "conversation_read" command, written under snake_case keys: the
 * conversation and the last message read in it, both set once by the constructor.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ConversationReadParams {
    @JsonProperty("conversation_id")
    public String conversationId;
    @JsonProperty("last_read_message_id")
    public String lastReadMessageId;

    public ConversationReadParams(String conversationId, String lastReadMessageId) {
        this.conversationId = conversationId;
        this.lastReadMessageId = lastReadMessageId;
    }
}
