/*
 * Parsed reply to a command. params is kept as a raw JsonNode so consumers such as
 * ResponseErrorMapper can deserialize it into the type they expect. isSuccess treats only status
 * 200 as success, matches ties a reply to its request through the original_* fields, and validate
 * checks that the identifying fields and params arrived.
 */
package com.evnevik.data.messaging.protocol.response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.data.messaging.protocol.WebSocketRequest;
import com.evnevik.domain.messaging.exception.MessagingException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WebSocketResponse
  implements Validatable
{
  @JsonProperty("cmd_id")
  public String commandId;
  @JsonProperty("cmd")
  public String commandName;
  @JsonProperty("original_cmd_id")
  public String originalCommandId;
  @JsonProperty("original_cmd")
  public String originalCommandName;
  @JsonProperty("params")
  public JsonNode params;
  /**
   * A primitive int, so a reply without status_code keeps 0 and isSuccess returns false.
   */
  @JsonProperty("status_code")
  public int statusCode;
  
  public boolean isSuccess()
  {
    return statusCode == 200;
  }
  
  public <T> boolean matches(WebSocketRequest<T> request)
  {
    // Both the echoed id and the echoed name must equal the request's values; a null original
    // field makes equals return false.
    return (request.commandId.equals(originalCommandId)) && (request.command.equals(originalCommandName));
  }
  
  public String toString()
  {
    return "WebSocketResponseMessage{statusCode=" + statusCode + ", commandName='" + commandName + '\'' + ", commandId='" + commandId + '\'' + ", originalCommandName='" + originalCommandName + '\'' + ", originalCommandId='" + originalCommandId + '\'' + ", params=" + params + '}';
  }
  
  @Override
  public void validate()
    throws MessagingException
  {
    // Either name is enough: an empty commandName with originalCommandName set still passes, and
    // the ids below follow the same either-or rule.
    if ((TextUtils.isEmpty(commandName)) && (TextUtils.isEmpty(originalCommandName))) {
      throw new MessagingException("commandName and originalCommandName is null or empty");
    }
    if ((TextUtils.isEmpty(commandId)) && (TextUtils.isEmpty(originalCommandId))) {
      throw new MessagingException("commandId is null or empty");
    }
    if (params == null) {
      throw new MessagingException("params == null");
    }
  }
}
