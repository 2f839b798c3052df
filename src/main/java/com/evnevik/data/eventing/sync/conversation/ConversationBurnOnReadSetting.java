/*
 * Jackson model pairing a conversation id with its burn-on-read time under the snake_case keys
 * conversation_id and message_burn_on_read_time, exposed through getters and setters.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/** Represents a conversation's burn on read setting. */
public final class ConversationBurnOnReadSetting implements Observer {

  public final String getConversationId() {
    return conversationId;
  }

  public final void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public final void setMessageBurnOnReadTime(Integer messageBurnOnReadTime) {
    this.messageBurnOnReadTime = messageBurnOnReadTime;
  }

  public final Integer getMessageBurnOnReadTime() {
    return this.messageBurnOnReadTime;
  }

  @JsonProperty(
          value = "conversation_id"
  )
  private String conversationId;

  /**
   * Boxed Integer with no initializer, so an absent key leaves null rather than a default like the
   * false used by the sibling setting classes.
   */
  @JsonProperty(
          value = "message_burn_on_read_time"
  )
  private Integer messageBurnOnReadTime;
}
