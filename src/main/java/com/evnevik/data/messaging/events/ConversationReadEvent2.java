/*
 * Holds a conversation read event read from JSON by Jackson, which maps the profile_id,
 * conversation_id and is_writing keys onto private fields and skips any unknown keys. Through
 * isValid, the event is accepted only when StringsKt.isNullOrBlank is false for both ids.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.util.StringsKt;

@JsonIgnoreProperties(ignoreUnknown = true)

public final class ConversationReadEvent2 implements ValidatedEvent {

    @JsonProperty("profile_id")
    private String profileId;

    @JsonProperty("conversation_id")
    private String conversationId;

    /**
     * A missing is_writing key leaves this primitive at false.
     */
    @JsonProperty("is_writing")
    private boolean isWriting;

    public final String getProfileId() {
        return profileId;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final boolean isWriting() {
        return isWriting;
    }

    @Override
    public boolean isValid() {
        // isWriting plays no part in validity; only the two ids are checked.
        return !StringsKt.isNullOrBlank(profileId) && !StringsKt.isNullOrBlank(conversationId);
    }

    @Override
    public String toString() {
        return "ConversationReadEvent{" +
                "profileId='" + profileId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", isWriting=" + isWriting +
                '}';
    }
}
