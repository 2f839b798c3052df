/*
 * Immutable row model for one device in the list, holding the device type, whether it is the
 * current device, and its id. It turns these into display resources through DeviceTypeMapper and
 * into a formatted id through FingerprintFormatter. Value-style equals and hashCode cover all
 * three fields, which lets the list's diffing treat two models with equal data as the same row.
 */
package com.evnevik.mvp.v2.device.list;

import android.text.Spannable;

import com.evnevik.domain.device2.DeviceType;
import com.evnevik.mvp.v2.device.DeviceTypeMapper;
import com.evnevik.mvp.v2.device.FingerprintFormatter;

import kotlin.jvm.internal.Intrinsics;

final public class DeviceListItemViewModel {
    private final DeviceType deviceType;
    private final boolean current;

    private final String itemId;

    public DeviceListItemViewModel(DeviceType deviceType, boolean current, String id) {
        super();
        // A null type or id throws here, so for instances built through this constructor the null
        // branches in hashCode are never taken.
        Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.deviceType = deviceType;
        this.current = current;
        this.itemId = id;
    }

    public final boolean isCurrent() {
        return this.current;
    }

    public final String getId() {
        return this.itemId;
    }

    public final int getTypeIcon() {
        return DeviceTypeMapper.instance.getDeviceIcon(this.deviceType);
    }

    public final int getTypeName() {
        return DeviceTypeMapper.instance.getDeviceTypeName(this.deviceType);
    }

    public final Spannable getFormattedId() {
        // The full id goes to the formatter together with 16 and a space-plus-ellipsis suffix, and
        // a new Spannable is built on each call.
        return FingerprintFormatter.INSTANCE.format(itemId, 16, " \u2026");
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeviceListItemViewModel) {
                DeviceListItemViewModel other = (DeviceListItemViewModel)o;
                if (Intrinsics.areEqual(this.deviceType, other.deviceType) && this.current == other.current && Intrinsics.areEqual(this.itemId, other.itemId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        DeviceType type = this.deviceType;
        int result = (type != null ? type.hashCode() : 0) * 31;
        boolean isCurrent = this.current;
        byte currentHash = 1;
        if (!isCurrent) {
            currentHash = 0;
        }

        // The boolean adds 1 or 0. For a type hash t and an id hash i, the result is (t * 31 + 1)
        // * 31 + i when current and t * 31 * 31 + i otherwise.
        result = (result + currentHash) * 31;
        String id = this.itemId;
        return result + (id != null ? id.hashCode() : 0);
    }

    public String toString() {
        return "DeviceListItemViewModel(deviceType=" + this.deviceType + ", current=" + this.current + ", id=" + this.itemId + ")";
    }
}
