/*
 * Jackson model listing the profile ids in a conversation, held in public fields.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

import java.util.List;

/** Represents a conversation's participants. */
public class ConversationParticipants implements Observer {
  @JsonProperty("conversation_id")
  public String conversationId;

  /**
   * Null when the key is absent; an empty JSON array gives an empty list.
   */
  @JsonProperty("profile_ids")
  public List<String> profileIds;
}
