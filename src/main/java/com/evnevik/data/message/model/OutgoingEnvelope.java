/*
 * Holds an envelope being written: version, type tag and payload. data takes only Payload types,
 * which lets a forward or reply nest another whole envelope inside its own payload.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutgoingEnvelope implements Observer {
  @JsonProperty("protocol_version") public int protocolVersion;
  @JsonProperty("type") public String type;
  @JsonProperty("data") public Payload data;

  public OutgoingEnvelope(int protocolVersion, String type, Payload data) {
    this.protocolVersion = protocolVersion;
    this.type = type;
    this.data = data;
  }
}
