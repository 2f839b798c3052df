/*
 * Holds a reply read from the wire: the inner message envelope, who sent the original, its id, and
 * the reply text. Jackson fills the private fields through their annotations, and the class offers
 * only getters.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class IncomingReply implements Payload {


  /**
   * Can be null. parseReply reports the gap and skips setting the sender.
   */
  public final SenderJson getOriginalSender() {
    return this.originalSender;
  }

  public final IncomingEnvelope getOriginal() {
    return this.original;
  }

  public final String getOriginalMessageId() {
    return this.originalMessageId;
  }

  public final ReplyText getReply() {
    return this.reply;
  }

  @JsonProperty("original_sender")
  private SenderJson originalSender;

  @JsonProperty("original")
  private IncomingEnvelope original;

  @JsonProperty("original_message_id")
  private String originalMessageId;

  @JsonProperty("reply")
  private ReplyText reply;
}
