/*
 * Jackson-bound parameters of a device error, listing devices reported as missing and as
 * excessive, each entry grouped under one profile.
 */
package com.evnevik.data.errors.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

import java.util.List;

public class DeviceErrorParams implements Observer {
    @JsonProperty("missing_devices")
    public List<DeviceInfo> missingDevices;

    @JsonProperty("excessive_devices")
    public List<DeviceInfo> excessiveDevices;

    /**
     * Pairs one profile id with the multicast ids of that profile's devices.
     */
    public static class DeviceInfo {
        @JsonProperty("device_multicast_ids")
        public List<String> deviceMulticastIdList;

        @JsonProperty("profile_id")
        public String profileId;
    }
}
