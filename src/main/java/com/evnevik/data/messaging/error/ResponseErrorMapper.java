/*
 * Converts a failed WebSocketResponse into a domain MessagingException. map sends every status
 * other than 422 to unexpectedCode. A 422 is parsed through the shared Serializer into an
 * ErrorResponse, and its first error code picks the result, with invalid-message-message_keys
 * delegating to toDeviceMismatch. Parse failures reach the caller as IOException rather than as a
 * mapped exception.
 */
package com.evnevik.data.messaging.error;

import com.evnevik.data.errors.ErrorDetail;
import com.evnevik.data.errors.ErrorResponse;
import com.evnevik.data.errors.device.DeviceErrorParams;
import com.evnevik.data.errors.device.DeviceErrorParams.DeviceInfo;
import com.evnevik.data.messaging.protocol.response.WebSocketResponse;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.domain.messaging.exception.InvalidMessageKeysException;
import com.evnevik.domain.messaging.exception.MessagingException;
import com.evnevik.domain.messaging.exception.MessagingFailureException;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseErrorMapper
{
  private final Serializer jsonParser;
  
  public ResponseErrorMapper(Serializer jsonParser)
  {
    this.jsonParser = jsonParser;
  }
  
  public final MessagingException map(WebSocketResponse response)
    throws IOException
  {
    if (response.statusCode != 422) {
      return unexpectedCode(response);
    }
    // 422 responses carry a structured API error in params
    return mapApiError(response);
  }
  
  private final MessagingException mapApiError(WebSocketResponse response)
    throws IOException
  {
    // Only the first entry of errors is read, so the parsed list must hold at least one error.
    ErrorDetail apiError = jsonParser.fromNode(response.params, ErrorResponse.class).errors.get(0);
    String code = apiError.code;
    // A null or unrecognised code falls back to the generic status-code exception.
    if (code != null) {
      switch (code)
      {
      case "taken-message-id": 
        return new MessagingFailureException();
      case "invalid-message-message_keys": 
        return toDeviceMismatch(apiError);
      default: 
        break;
      }
    }
    return unexpectedCode(response);
  }
  
  /**
   * Flattens the device custom data into two lists: one profileId per missing device, and all
   * deviceMulticastIdList entries of every excessive device joined in order. For example, missing
   * devices with profiles p1 and p2, plus excessive devices holding [m1, m2] and [m3], give ([p1,
   * p2], [m1, m2, m3]).
   */
  private final InvalidMessageKeysException toDeviceMismatch(ErrorDetail apiError)
    throws IOException
  {
    DeviceErrorParams errorParams = jsonParser.fromNode(apiError.customData, DeviceErrorParams.class);
    List<DeviceInfo> missingDevices = errorParams.missingDevices;
    List excessiveMulticastIds = null;
    List missingProfileIds;
    if (missingDevices != null)
    {
      missingProfileIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(missingDevices, 10));
      for (DeviceInfo device : missingDevices) {
        missingProfileIds.add(device.profileId);
      }
    }
    else
    {
      missingProfileIds = null;
    }
    List<DeviceInfo> excessiveDevices = errorParams.excessiveDevices;
    if (excessiveDevices != null)
    {
      excessiveMulticastIds = new ArrayList();
      for (DeviceInfo device : excessiveDevices) {
        CollectionsKt.addAll(excessiveMulticastIds, device.deviceMulticastIdList);
      }
    }
    // Absent lists become empty lists, so the exception never receives null.
    List missing = missingProfileIds == null ? CollectionsKt.emptyList() : missingProfileIds;
    List excessive = excessiveMulticastIds == null ? CollectionsKt.emptyList() : excessiveMulticastIds;
    return new InvalidMessageKeysException(missing, excessive);
  }
  
  private final MessagingException unexpectedCode(WebSocketResponse response)
  {
    return new MessagingException("Invalid response code: " + response.statusCode);
  }
}
