/*
 * Jackson model of a command response whose "params" object holds a ConversationEnvelope. The
 * field is initialised, so it stays non-null when the JSON omits "params".
 */
package com.evnevik.data.notifications.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.conversation.entity.ConversationEnvelope;
import com.evnevik.data.network.model.CommandResponse;

public class ConversationParamsRequest extends CommandResponse {

    @JsonProperty("params")
    public ConversationEnvelope params = new ConversationEnvelope();
}
