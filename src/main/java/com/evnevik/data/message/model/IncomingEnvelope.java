/*
 * Holds the outer JSON message as read from the wire. data stays an untyped JsonNode, so the
 * reader can inspect type first and then convert data to the matching payload class.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomingEnvelope implements Observer {
  @JsonProperty("protocol_version") public int protocolVersion;
  @JsonProperty("type") public String type;
  /**
   * This is null when the JSON has "data": null. parseContent rejects that case.
   */
  @JsonProperty("data") public JsonNode data;
}
