/*
 * Identifies a remote endpoint by a recipient id string and a device id string. Both are required
 * non-null, and two addresses are equal only when both strings match exactly, case included.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteAddress {
    private final String recipientId;
    private final String deviceId;

    public RemoteAddress(String recipientId, String deviceId) {
        Intrinsics.checkParameterIsNotNull(recipientId, "recipientId");
        // Empty strings pass; only null is rejected.
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        this.recipientId = recipientId;
        this.deviceId = deviceId;
    }

    public final String getRecipientId() {
        return this.recipientId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RemoteAddress)) {
                return false;
            }
            RemoteAddress that = (RemoteAddress) other;
            if (!Intrinsics.areEqual(this.recipientId, that.recipientId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.recipientId;
        int i = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.deviceId;
        // For example, recipientId "a" (hash 97) and deviceId "1" (hash 49) give 97*31 + 49 =
        // 3056.
        return i + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RemoteAddress(recipientId=" + this.recipientId + ", deviceId=" + this.deviceId + ")";
    }
}
