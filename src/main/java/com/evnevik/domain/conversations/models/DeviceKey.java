/*
 * Value object that pairs one device id with the key encrypted for that device. Both strings pass
 * through Preconditions.checkNotEmpty when the object is built, and equality and hashing cover
 * both fields.
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.util.exceptions.Preconditions;

/**
 * The message key encrypted for one device of a conversation member.
 */
public class DeviceKey {
    private final String deviceId;
    private final String encryptedKey;

    public DeviceKey(String deviceId, String encryptedKey) {
        // The field holds whatever checkNotEmpty returns for the argument.
        this.deviceId = Preconditions.checkNotEmpty(deviceId);
        this.encryptedKey = Preconditions.checkNotEmpty(encryptedKey);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceKey)) return false;
        DeviceKey that = (DeviceKey) other;
        return deviceId.equals(that.deviceId) && encryptedKey.equals(that.encryptedKey);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys always hash alike: the result is 31
        // times the id's hash plus the key's hash.
        return 31 * deviceId.hashCode() + encryptedKey.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the device id, so the encrypted key stays out of any log that uses toString.
        return "DeviceKey{deviceId='" + deviceId + "'}";
    }
}
