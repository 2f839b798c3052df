/*
 * Jackson model pairing a conversation id with the flag for sharing images and videos, read from
 * conversation_id and share_images_and_videos_enabled.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/** Represents a conversation's share images and videos setting. */
public final class ConversationShareImagesSetting implements Observer {

    public final String getConversationId() {
        return conversationId;
    }

    public final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public final void setShareImagesAndVideosEnabled(Boolean shareImagesAndVideosEnabled) {
        this.shareImagesAndVideosEnabled = shareImagesAndVideosEnabled;
    }

    public final Boolean getShareImagesAndVideosEnabled() {
        return this.shareImagesAndVideosEnabled;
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
            value = "share_images_and_videos_enabled"
    )
    private Boolean shareImagesAndVideosEnabled = false;
}
