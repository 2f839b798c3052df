/*
 * Command response whose "params" holds one conversation envelope; because unknown keys are
 * ignored, extra server fields do not break parsing.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationEventResponse extends CommandResponse {

  @JsonProperty(value = "params")
  public ConversationEnvelope params;
}
