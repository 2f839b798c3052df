/*
 * Contract for reading this device's id as a string.
 */
package com.evnevik.domain.device;

public interface DeviceIdProvider {

    String getDeviceId();

}
