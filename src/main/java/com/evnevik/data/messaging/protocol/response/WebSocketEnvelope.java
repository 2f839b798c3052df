/*
 * Incoming wrapper that pairs a channel identifier with one WebSocketResponse, ignoring unknown
 * JSON keys. validate rejects an empty identifier, then a null message, and then delegates to
 * message.validate, so one call checks the whole nested structure.
 */
package com.evnevik.data.messaging.protocol.response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.domain.messaging.exception.MessagingException;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WebSocketEnvelope
  implements Validatable, Observer
{
  @JsonProperty("identifier")
  public String identifier;
  @JsonProperty("message")
  public WebSocketResponse message;
  
  @Override
  public void validate()
    throws MessagingException
  {
    // TextUtils.isEmpty is true for both null and the empty string.
    if (TextUtils.isEmpty(identifier)) {
      throw new MessagingException("identifier is not null or empty");
    }
    if (message == null) {
      throw new MessagingException("message == null");
    }
    message.validate();
  }
}
