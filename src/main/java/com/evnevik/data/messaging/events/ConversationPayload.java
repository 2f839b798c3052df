/*
 * Carries the conversation object found under "conversation" in the params of conversation update
 * and delete commands, decoded by Jackson with unknown keys skipped. validate requires the
 * conversation and its id to be non-empty.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.conversation.entity.ConversationEnvelope;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.domain.observer.Observer;
import com.evnevik.util.exceptions.Preconditions;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationPayload implements Validatable, Observer {
    @JsonProperty("conversation")
    public ConversationEnvelope.ConversationDto conversationResponseJson;

    @Override
    public void validate() {
        Preconditions.checkNotEmpty(conversationResponseJson);
        // The Object cast makes this call resolve to the Object-typed checkNotEmpty.
        Preconditions.checkNotEmpty((Object) conversationResponseJson.id);
    }
}
