package com.evnevik.data.device.mapper;

import com.evnevik.data.device.model.DeviceModel;
import com.evnevik.data.device.model.DeviceParams;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.device2.DeviceType;
import com.evnevik.util.DateTimesKt;

import org.threeten.bp.LocalDateTime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceMapper {
    public static final Companion Companion = new Companion(null);

    public static final DeviceModel toModel(Device device) {
        return Companion.toModel(device);
    }

    public static final Device toDomain(DeviceModel device) {
        return Companion.toDomain(device);
    }

    public static final class Companion {
        /**
         * Copies fields one for one, with no null check beyond the argument itself; the type is
         * stored as getLabel(), so a PHONE device yields a model whose deviceType is PHONE's label
         * string.
         */
        public final DeviceModel toModel(Device device) {
            Intrinsics.checkParameterIsNotNull(device, "device");
            return new DeviceModel(device.getId(), device.getModelDisplayName(), device.getDeviceType().getLabel(), device.getSdkId(), device.getMulticastId(), device.getCreatedAt(), device.getProfileId(), device.getVerifiedByMe(), device.getVerifiedByOwner(), device.getSuggestedSignedInitkeyPublicId(), device.getLastSeenAt(), device.getVerifiedAtByOwner());
        }

        public final Device toDomain(DeviceModel device) {
            Intrinsics.checkParameterIsNotNull(device, "device");
            // Each value is checked before use, in field order, so the exception names the first
            // missing field; for example, device.sdkId when id, name and type are present but
            // sdkId is null.
            String id = device.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "device.id");
            String modelDisplayName = device.getModelDisplayName();
            Intrinsics.checkExpressionValueIsNotNull(modelDisplayName, "device.modelDisplayName");
            Companion companion = this;
            String deviceType = device.getDeviceType();
            Intrinsics.checkExpressionValueIsNotNull(deviceType, "device.deviceType");
            DeviceType domainDeviceType = companion.toDeviceType(deviceType);
            String sdkId = device.getSdkId();
            Intrinsics.checkExpressionValueIsNotNull(sdkId, "device.sdkId");
            String multicastId = device.getMulticastId();
            Intrinsics.checkExpressionValueIsNotNull(multicastId, "device.multicastId");
            LocalDateTime createdAt = device.getCreatedAt();
            Intrinsics.checkExpressionValueIsNotNull(createdAt, "device.createdAt");
            String profileId = device.getProfileId();
            Intrinsics.checkExpressionValueIsNotNull(profileId, "device.profileId");
            // Primitive booleans need no check; a model made with the no-arg constructor and never
            // set carries false here.
            boolean verifiedByMe = device.getVerifiedByMe();
            boolean verifiedByOwner = device.getVerifiedByOwner();
            String suggestedSignedInitkeyPublicId = device.getSuggestedSignedInitkeyPublicId();
            Intrinsics.checkExpressionValueIsNotNull(suggestedSignedInitkeyPublicId, "device.suggestedSignedInitkeyPublicId");
            LocalDateTime lastSeenAt = device.getLastSeenAt();
            Intrinsics.checkExpressionValueIsNotNull(lastSeenAt, "device.lastSeenAt");
            LocalDateTime verifiedAtByOwner = device.getVerifiedAtByOwner();
            Intrinsics.checkExpressionValueIsNotNull(verifiedAtByOwner, "device.verifiedAtByOwner");
            // The trailing false is a constant that DeviceModel has no field for, so it is not
            // preserved across toModel and back.
            return new Device(id, modelDisplayName, domainDeviceType, sdkId, multicastId, createdAt, profileId, verifiedByMe, verifiedByOwner, suggestedSignedInitkeyPublicId, lastSeenAt, verifiedAtByOwner, false);
        }

        /**
         * Builds a domain Device straight from the network DTO without going through DeviceModel;
         * any non-boolean field that is null makes this throw, so only complete payloads can be
         * mapped.
         */
        public final Device fromDto(DeviceParams.DeviceDto device) {
            Intrinsics.checkParameterIsNotNull(device, "device");
            String id = device.getId();
            if (id == null) {
                Intrinsics.throwNpe();
            }
            String modelDisplayName = device.getModelDisplayName();
            if (modelDisplayName == null) {
                Intrinsics.throwNpe();
            }
            Companion companion = this;
            String deviceType = device.getDeviceType();
            if (deviceType == null) {
                Intrinsics.throwNpe();
            }
            DeviceType domainDeviceType = companion.toDeviceType(deviceType);
            String sdkId = device.getSdkId();
            if (sdkId == null) {
                Intrinsics.throwNpe();
            }
            String multicastId = device.getMulticastId();
            if (multicastId == null) {
                Intrinsics.throwNpe();
            }
            Double createdAt = device.getCreatedAt();
            if (createdAt == null) {
                Intrinsics.throwNpe();
            }
            // The DTO carries times as Double, converted here through DateTimesKt.fromSeconds;
            // createdAt, lastSeenAt and verifiedAtByOwner all go through the same conversion, and
            // a null result fails the check that follows.
            LocalDateTime createdAtTime = DateTimesKt.fromSeconds(createdAt.doubleValue());
            Intrinsics.checkExpressionValueIsNotNull(createdAtTime, "TimeUtils.timestampToLoc\u2026eTime(device.createdAt!!)");
            String profileId = device.getProfileId();
            if (profileId == null) {
                Intrinsics.throwNpe();
            }
            boolean verifiedByMe = device.getVerifiedByMe();
            boolean verifiedByOwner = device.getVerifiedByOwner();
            String suggestedSignedInitkeyPublicId = device.getSuggestedSignedInitkeyPublicId();
            if (suggestedSignedInitkeyPublicId == null) {
                Intrinsics.throwNpe();
            }
            Double lastSeenAt = device.getLastSeenAt();
            if (lastSeenAt == null) {
                Intrinsics.throwNpe();
            }
            LocalDateTime lastSeenAtTime = DateTimesKt.fromSeconds(lastSeenAt.doubleValue());
            Intrinsics.checkExpressionValueIsNotNull(lastSeenAtTime, "TimeUtils.timestampToLoc\u2026Time(device.lastSeenAt!!)");
            Double verifiedAtByOwner = device.getVerifiedAtByOwner();
            if (verifiedAtByOwner == null) {
                Intrinsics.throwNpe();
            }
            LocalDateTime verifiedAtByOwnerTime = DateTimesKt.fromSeconds(verifiedAtByOwner.doubleValue());
            Intrinsics.checkExpressionValueIsNotNull(verifiedAtByOwnerTime, "TimeUtils.timestampToLoc\u2026vice.verifiedAtByOwner!!)");
            return new Device(id, modelDisplayName, domainDeviceType, sdkId, multicastId, createdAtTime, profileId, verifiedByMe, verifiedByOwner, suggestedSignedInitkeyPublicId, lastSeenAtTime, verifiedAtByOwnerTime, false);
        }

        private Companion() {
        }

        /**
         * Compares the string against each label in the order PHONE, TABLET, DESKTOP using
         * Intrinsics.areEqual, which is null-safe, and the first match wins. Any other string
         * returns UNKNOWN, including one that differs from a label only in letter case, so labels
         * written by toModel round-trip for these three types.
         */
        private DeviceType toDeviceType(String deviceType) {
            if (Intrinsics.areEqual(deviceType, DeviceType.PHONE.getLabel())) {
                return DeviceType.PHONE;
            }
            if (Intrinsics.areEqual(deviceType, DeviceType.TABLET.getLabel())) {
                return DeviceType.TABLET;
            }
            if (Intrinsics.areEqual(deviceType, DeviceType.DESKTOP.getLabel())) {
                return DeviceType.DESKTOP;
            }
            return DeviceType.UNKNOWN;
        }

        /**
         * Takes an unused marker and only delegates to the private constructor, so the outer class
         * can create its single Companion.
         */
        public /*synthetic*/ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
