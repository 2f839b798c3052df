/*
 * Holds a forward payload being written, wrapping the complete inner envelope. The codec sets only
 * original and originalSender.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutgoingForward implements Payload {
  /**
   * Sender of the original message. Can be null.
   */
  @JsonProperty("original_sender")
  public SenderJson originalSender;

  /**
   * The codec never assigns this field, so it is always written with its initial value.
   */
  @JsonProperty("original_sender_id")
  public String originalSenderId = "";

  /**
   * Original message.
   */
  @JsonProperty("original")
  public OutgoingEnvelope original;
}
