/*
 * Common JSON shape of outgoing commands, typed by their params; profile_id and timestamp are left
 * out of the output when null. WebSocketResponse.matches pairs a reply with its request through
 * the cmd and cmd_id values set here.
 */
package com.evnevik.data.messaging.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

public abstract class WebSocketRequest<P>
  implements Observer
{
  @JsonProperty("cmd")
  public String command;
  @JsonProperty("cmd_id")
  public String commandId;
  @JsonProperty("params")
  public P params;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("profile_id")
  public String profileId;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("timestamp")
  public Long timestamp;
}
