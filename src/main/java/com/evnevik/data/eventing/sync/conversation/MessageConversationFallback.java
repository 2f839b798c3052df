/*
 * Adds a message id to ConversationFallback, written through a setter only and never read by
 * isFallbackValid.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class MessageConversationFallback extends ConversationFallback {

    public final void setMessageId(String value) {
        this.messageId = value;
    }

    @JsonProperty(
            value = "message_id"
    )
    private String messageId;
}
