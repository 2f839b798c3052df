package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload of a "forward" envelope. "original" is a full envelope that is decoded but cannot hold
 * another wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomingForward implements Payload {
  /**
   * Sender of the original message. Can be null.
   */
  @JsonProperty("original_sender")
  public SenderJson originalSender;

  /**
   * Original message.
   */
  @JsonProperty("original")
  public IncomingEnvelope original;
}
