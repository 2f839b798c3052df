/*
 * Holds a reply payload being written: the inner envelope, the original sender, the original
 * message id and the reply text. It has only setters, and Jackson writes the private fields
 * through their annotations.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class OutgoingReply implements Payload {

  public final void setOriginalSender(SenderJson originalSender) {
    this.originalSender = originalSender;
  }

  public final void setOriginal(OutgoingEnvelope original) {
    this.original = original;
  }

  /**
   * Copied from ReplyData by wrapReply. The decode side reads it back into ReplyData from the same
   * "original_message_id" key.
   */
  public final void setOriginalMessageId(String originalMessageId) {
    this.originalMessageId = originalMessageId;
  }

  public final void setReply(ReplyText reply) {
    this.reply = reply;
  }

  @JsonProperty("original_sender")
  private SenderJson originalSender;

  /**
   * Original message.
   */
  @JsonProperty("original")
  private OutgoingEnvelope original;

  @JsonProperty("original_message_id")
  private String originalMessageId;

  @JsonProperty("reply")
  private ReplyText reply;
}
