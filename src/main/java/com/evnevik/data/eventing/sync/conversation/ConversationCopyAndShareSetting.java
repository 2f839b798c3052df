/*
 * Jackson model pairing a conversation id with a copy-and-share flag, read from conversation_id
 * and copy_and_share_messages_enabled.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/** Represents a conversation's copy and share setting. */
public final class ConversationCopyAndShareSetting implements Observer {

    public final String getConversationId() {
        return conversationId;
    }

    public final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public final void setCopyAndShareMessagesEnabled(Boolean copyAndShareMessagesEnabled) {
        this.copyAndShareMessagesEnabled = copyAndShareMessagesEnabled;
    }

    public final Boolean getCopyAndShareMessagesEnabled() {
        return this.copyAndShareMessagesEnabled;
    }

    @JsonProperty(
            value = "conversation_id"
    )
    private String conversationId;

    /**
     * Starts as false, so a JSON object without this key yields false; an explicit JSON null still
     * sets null, so the getter can return null.
     */
    @JsonProperty(
            value = "copy_and_share_messages_enabled"
    )
    private Boolean copyAndShareMessagesEnabled = false;
}
