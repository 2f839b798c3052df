package com.evnevik.data.messaging.api.events;

import com.evnevik.data.messaging.events.ValidatedEvent;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Params of the socket's "update_writing_status" message: who is (or stops) writing in which
 * conversation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WritingStatusUpdateEvent implements ValidatedEvent {

    @JsonProperty("profile_id")
    String profileId;

    @JsonProperty("conversation_id")
    String conversationId;

    @JsonProperty("is_writing")
    boolean writing;

    public String getProfileId() {
        return profileId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public boolean isWriting() {
        return writing;
    }

    /**
     * An event names both the writer and the conversation.
     */
    @Override
    public boolean isValid() {
        return profileId != null && conversationId != null;
    }

    @Override
    public String toString() {
        return "WritingStatusUpdateEvent{profileId=" + profileId + ", conversationId=" + conversationId
                + ", writing=" + writing + "}";
    }
}
