/*
 * Jackson model for a conversation sync item: the JSON "params" object is read into a
 * ConversationEnvelope, and unknown keys are skipped instead of failing deserialization.
 */
package com.evnevik.data.diffsync.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.conversation.entity.ConversationEnvelope;
import com.evnevik.data.network.model.CommandResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationSyncResponse extends CommandResponse {
    @JsonProperty("params")
    public ConversationEnvelope params;
}
