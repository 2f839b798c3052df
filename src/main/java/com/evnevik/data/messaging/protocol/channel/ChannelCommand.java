/*
 * Channel-level command sent over the socket; each of command, data and identifier is omitted from
 * the JSON when null.
 */
package com.evnevik.data.messaging.protocol.channel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

public class ChannelCommand
  implements Observer
{
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("command")
  protected final String command;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("data")
  protected final String data;
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("identifier")
  protected final String identifier;
  
  /**
   * Leaves data null, so it is dropped from the output.
   */
  public ChannelCommand(String command)
  {
    this(command, null);
  }
  
  public ChannelCommand(String command, String data)
  {
    this.command = command;
    this.data = data;
    // The identifier is a fixed string holding escaped JSON text that names ApiChannel, so it is
    // serialized as a string value rather than as a nested object.
    identifier = "{\"channel\": \"ApiChannel\"}";
  }
}
