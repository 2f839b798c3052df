/*
 * PagedResponse typed to ConversationResponseData, a command response that carries one
 * conversation envelope under its "params" key.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.network.paging.PagedResponse;

public class ConversationResponseWrapper
    extends PagedResponse<ConversationResponseWrapper.ConversationResponseData> {

  public static class ConversationResponseData extends CommandResponse {

    @JsonProperty(value = "params")
    public ConversationEnvelope params;
  }
}
