/*
 * Two-field body that Jackson writes as sdk_id and device_type; NON_NULL omits a field whose value
 * is null instead of writing null.
 */
package com.evnevik.data.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceRegistration {
    @JsonProperty("sdk_id")
    public String sdkId;
    @JsonProperty("device_type")
    public String deviceType;

    public DeviceRegistration(String sdkId, String deviceType) {
        this.sdkId = sdkId;
        this.deviceType = deviceType;
    }
}
