/*
 * ChannelCommand preset to the subscribe command with no data, aimed at the fixed ApiChannel
 * identifier.
 */
package com.evnevik.data.messaging.protocol.subscribe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.evnevik.data.messaging.protocol.channel.ChannelCommand;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SubscribeCommand
  extends ChannelCommand
{
  public SubscribeCommand()
  {
    super("subscribe");
  }
}
