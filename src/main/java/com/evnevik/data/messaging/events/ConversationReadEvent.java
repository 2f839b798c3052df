/*
 * Holds a read receipt decoded from the params of an incoming "conversation_read" response: which
 * profile read which conversation, and the read time as a number. isValid requires both ids to be
 * non-blank and the time to be present, and toString prints all three for logs.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.util.StringsKt;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationReadEvent implements ValidatedEvent {
    @JsonProperty("profile_id")
    public String profileId;
    @JsonProperty("conversation_id")
    public String conversationId;
    @JsonProperty("last_read_at")
    public Double lastReadAt;

    @Override
    public boolean isValid() {
        return !StringsKt.isNullOrBlank(profileId) && !StringsKt.isNullOrBlank(conversationId) && lastReadAt != null;
    }

    @Override
    public String toString() {
        return "ConversationReadEvent{" +
                "profileId='" + profileId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", lastReadAt=" + lastReadAt +
                '}';
    }
}
