/*
 * Jackson model pairing a conversation id with a share-files flag, read from conversation_id and
 * share_files_enabled.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/** Represents a conversation's share files setting. */
public final class ConversationShareFilesSetting implements Observer {

    public final String getConversationId() {
        return conversationId;
    }

    public final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public final void setShareFilesEnabled(Boolean shareFilesEnabled) {
        this.shareFilesEnabled = shareFilesEnabled;
    }

    public final Boolean getShareFilesEnabled() {
        return this.shareFilesEnabled;
    }

    @JsonProperty(
            value = "conversation_id"
    )
    private String conversationId;

    /**
     * Defaults to false when the key is absent; an explicit JSON null still makes the getter
     * return null.
     */
    @JsonProperty(
            value = "share_files_enabled"
    )
    private Boolean shareFilesEnabled = false;
}
