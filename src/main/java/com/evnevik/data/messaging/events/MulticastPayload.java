/*
 * Carries a device multicast id and an encrypted value read from snake_case JSON keys, with
 * unknown keys skipped by Jackson.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MulticastPayload {
    @JsonProperty("device_multicast_id")
    public String deviceMulticastId;
    @JsonProperty("encrypted_value")
    public String encryptedValue;
}
