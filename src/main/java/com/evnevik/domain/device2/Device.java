/*
 * Holds one device's identity, type, timestamps and verification flags as a value object. Only
 * isCurrent can change after construction, through setIsCurrent. The constructor rejects null in
 * each of its ten reference parameters through Intrinsics. equals, hashCode and toString each
 * cover all thirteen fields in one fixed order. Because isCurrent takes part in equals and
 * hashCode, flipping it changes both, so a Device used as a hash key or set member may not be
 * found after setIsCurrent.
 */
package com.evnevik.domain.device2;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public final class Device {
    private final LocalDateTime createdAt;
    private final String id;
    /**
     * This is the only non-final field. setIsCurrent rewrites it, and equals and hashCode read it.
     */
    private boolean isCurrent;
    private final LocalDateTime lastSeenAt;
    private final String modelDisplayName;
    private final String multicastId;
    private final String profileId;
    private final String sdkId;
    private final String suggestedSignedInitkeyPublicId;
    private final LocalDateTime verifiedAtByOwner;
    private final boolean verifiedByMe;
    private final boolean verifiedByOwner;
    private final DeviceType deviceType;

    /**
     * Every reference argument goes to checkParameterIsNotNull together with its own parameter name, in declaration
     * order. The four booleans are stored as given.
     */
    public Device(String id, String modelDisplayName, DeviceType deviceType, String sdkId, String multicastId, LocalDateTime createdAt, String profileId, boolean verifiedByMe, boolean verifiedByOwner, String suggestedSignedInitkeyPublicId, LocalDateTime lastSeenAt, LocalDateTime verifiedAtByOwner, boolean isCurrent) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(modelDisplayName, "modelDisplayName");
        Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
        Intrinsics.checkParameterIsNotNull(sdkId, "sdkId");
        Intrinsics.checkParameterIsNotNull(multicastId, "multicastId");
        Intrinsics.checkParameterIsNotNull(createdAt, "createdAt");
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        Intrinsics.checkParameterIsNotNull(suggestedSignedInitkeyPublicId, "suggestedSignedInitkeyPublicId");
        Intrinsics.checkParameterIsNotNull(lastSeenAt, "lastSeenAt");
        Intrinsics.checkParameterIsNotNull(verifiedAtByOwner, "verifiedAtByOwner");
        this.id = id;
        this.modelDisplayName = modelDisplayName;
        this.deviceType = deviceType;
        this.sdkId = sdkId;
        this.multicastId = multicastId;
        this.createdAt = createdAt;
        this.profileId = profileId;
        this.verifiedByMe = verifiedByMe;
        this.verifiedByOwner = verifiedByOwner;
        this.suggestedSignedInitkeyPublicId = suggestedSignedInitkeyPublicId;
        this.lastSeenAt = lastSeenAt;
        this.verifiedAtByOwner = verifiedAtByOwner;
        this.isCurrent = isCurrent;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModelDisplayName() {
        return this.modelDisplayName;
    }

    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    public final String getSdkId() {
        return this.sdkId;
    }

    public final String getMulticastId() {
        return this.multicastId;
    }

    public final LocalDateTime getCreatedAt() {
        return this.createdAt;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final boolean getVerifiedByMe() {
        return this.verifiedByMe;
    }

    public final boolean getVerifiedByOwner() {
        return this.verifiedByOwner;
    }

    public final String getSuggestedSignedInitkeyPublicId() {
        return this.suggestedSignedInitkeyPublicId;
    }

    public final LocalDateTime getLastSeenAt() {
        return this.lastSeenAt;
    }

    public final LocalDateTime getVerifiedAtByOwner() {
        return this.verifiedAtByOwner;
    }

    /**
     * Alters this object's equality and hash code.
     */
    public final void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }

    /**
     * Reference identity returns true at once. After that, each step keeps same true only if every
     * earlier field matched. References are compared through Intrinsics.areEqual and booleans with ==. A
     * non-Device argument, including null, gives false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            boolean same;
            if (obj instanceof Device) {
                Device device = (Device) obj;
                if (Intrinsics.areEqual(this.id, device.id)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.modelDisplayName, device.modelDisplayName)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.deviceType, device.deviceType)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.sdkId, device.sdkId)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.multicastId, device.multicastId)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.createdAt, device.createdAt)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.profileId, device.profileId)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && this.verifiedByMe == device.verifiedByMe) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && this.verifiedByOwner == device.verifiedByOwner) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.suggestedSignedInitkeyPublicId, device.suggestedSignedInitkeyPublicId)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.lastSeenAt, device.lastSeenAt)) {
                    same = true;
                } else {
                    same = false;
                }
                if (same && Intrinsics.areEqual(this.verifiedAtByOwner, device.verifiedAtByOwner)) {
                    same = true;
                } else {
                    same = false;
                }
                // isCurrent is compared last, and only a match here returns true. Every earlier
                // mismatch falls through to the shared false below.
                if (same && this.isCurrent == device.isCurrent) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in equals order with a multiplier of 31, counting null as 0 and each
     * boolean as 1 or 0, so equal devices give equal hashes. int overflow wraps.
     */
    public int hashCode() {
        int result;
        // Starts at 1 and is set to 0 below when verifiedByOwner is false.
        int verifiedByOwnerHash = 1;
        int fieldHash;
        // A null field contributes 0, both here and for each field below.
        int partial = (this.id != null ? this.id.hashCode() : 0) * 31;
        if (this.modelDisplayName != null) {
            fieldHash = this.modelDisplayName.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 31;
        if (this.deviceType != null) {
            fieldHash = this.deviceType.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 31;
        if (this.sdkId != null) {
            fieldHash = this.sdkId.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 31;
        if (this.multicastId != null) {
            fieldHash = this.multicastId.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 31;
        if (this.createdAt != null) {
            fieldHash = this.createdAt.hashCode();
        } else {
            fieldHash = 0;
        }
        partial = (partial + fieldHash) * 31;
        if (this.profileId != null) {
            fieldHash = this.profileId.hashCode();
        } else {
            fieldHash = 0;
        }
        // Adds profileId's hash, then folds in verifiedByMe. For example, with partial p and
        // profileId hash h, a true verifiedByMe gives ((h + p) * 31 + 1) * 31.
        result = (((fieldHash + partial) * 31) + (this.verifiedByMe ? 1 : 0)) * 31;
        if (!this.verifiedByOwner) {
            verifiedByOwnerHash = 0;
        }
        result = (result + verifiedByOwnerHash) * 31;
        if (this.suggestedSignedInitkeyPublicId != null) {
            fieldHash = this.suggestedSignedInitkeyPublicId.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        if (this.lastSeenAt != null) {
            fieldHash = this.lastSeenAt.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        if (this.verifiedAtByOwner != null) {
            fieldHash = this.verifiedAtByOwner.hashCode();
        } else {
            fieldHash = 0;
        }
        // The last term is not multiplied again, so isCurrent adds exactly 1 or 0.
        return ((fieldHash + result) * 31) + (this.isCurrent ? 1 : 0);
    }

    public String toString() {
        // Prints all thirteen fields, ids included, so logging a Device writes every one of them.
        return "Device(id=" + this.id + ", modelDisplayName=" + this.modelDisplayName + ", deviceType=" + this.deviceType + ", sdkId=" + this.sdkId + ", multicastId=" + this.multicastId + ", createdAt=" + this.createdAt + ", profileId=" + this.profileId + ", verifiedByMe=" + this.verifiedByMe + ", verifiedByOwner=" + this.verifiedByOwner + ", suggestedSignedInitkeyPublicId=" + this.suggestedSignedInitkeyPublicId + ", lastSeenAt=" + this.lastSeenAt + ", verifiedAtByOwner=" + this.verifiedAtByOwner + ", isCurrent=" + this.isCurrent + ")";
    }
}
