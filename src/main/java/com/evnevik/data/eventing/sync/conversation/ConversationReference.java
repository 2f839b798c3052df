/*
 * Jackson model that carries only a conversation id, from conversation_id.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/** Represents reference to a conversation. */
public class ConversationReference implements Observer {
  @JsonProperty("conversation_id")
  public String conversationId;
}
