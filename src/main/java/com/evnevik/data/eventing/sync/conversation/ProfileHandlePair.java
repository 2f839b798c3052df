/*
 * Jackson model with the source and target profile handles of a transfer, shared as the base of
 * the transfer event, request, response and result types.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

public class ProfileHandlePair implements Observer {
  /**
   * Public fields, so callers read and set them directly without accessors.
   */
  @JsonProperty("to_profile_handle")
  public String toProfileHandle;

  @JsonProperty("from_profile_handle")
  public String fromProfileHandle;
}
