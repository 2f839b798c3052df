/*
 * Supplies the same fixed device identifier, "phone", on every call.
 */
package com.evnevik.data.device;

import com.evnevik.domain.device.DeviceIdProvider;

public class PhoneDeviceType implements DeviceIdProvider {

    public PhoneDeviceType() {
    }

    @Override
    public String getDeviceId() {
        return "phone";
    }
}
