package com.evnevik.domain.device;

import c.a.w;

import com.evnevik.domain.device2.Device;

import java.util.List;

/**
 * getDevice and removeDevice are keyed by the registration id.
 */
public interface DeviceRepository {

    w<List<Device>> getRemoteDevices();

    w<Device> getDevice(String registrationId);

    c.a.b_2 removeDevice(String registrationId);

    w<List<Device>> getLocalDevices();
}
