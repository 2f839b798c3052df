/*
 * Command response that carries one conversation envelope under "params".
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;

public class ConversationSyncResponse extends CommandResponse {

  @JsonProperty(value = "params")
  public ConversationEnvelope params;
}
