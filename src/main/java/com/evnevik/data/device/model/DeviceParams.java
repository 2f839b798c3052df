/*
 * Describes the JSON payload for a single device: DeviceParams wraps it under one device key, and
 * DeviceDto maps the snake_case fields onto nullable Java values through its @JsonProperty
 * constructor. The mask constructors let a caller take defaults for chosen arguments, which are
 * always null for references and false for booleans. The no-arg constructors pass full masks, so
 * every field starts at its default. DeviceMapper.fromDto turns a DeviceDto into the domain
 * Device.
 */
package com.evnevik.data.device.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceParams {
    private DeviceDto device;

    public DeviceParams(@JsonProperty("device") DeviceDto device) {
        this.device = device;
    }

    // Falls back to the default value for each parameter whose bit is set in mask.
    public DeviceParams(DeviceDto device, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects the default for device, so mask 1 yields a wrapper with no device whatever
        // the argument; the marker is not read.
        this((mask & 1) != 0 ? (DeviceDto) null : device);
    }

    public final DeviceDto getDevice() {
        return this.device;
    }

    public DeviceParams() {
        // Mask 1 covers the only parameter, so this wrapper starts with a null device and
        // getDevice() then returns null.
        this(null, 1, null);
    }

    public static final class DeviceDto {
        private String id;
        private String modelDisplayName;
        private String deviceType;
        private String sdkId;
        private String multicastId;
        /**
         * Times are boxed Double, so an absent or null JSON value stays null; DeviceMapper.fromDto
         * throws on a null and otherwise converts the value through DateTimesKt.fromSeconds.
         */
        private Double createdAt;
        private String profileId;
        /**
         * These two flags are primitive, so they can never be null and fall back to false when
         * defaulted.
         */
        private boolean verifiedByMe;
        private boolean verifiedByOwner;
        private String suggestedSignedInitkeyPublicId;
        private Double lastSeenAt;
        private Double verifiedAtByOwner;

        public DeviceDto(@JsonProperty("id") String id, @JsonProperty("model_display_name") String modelDisplayName,
                         @JsonProperty("device_type") String deviceType, @JsonProperty("sdk_id") String sdkId,
                         @JsonProperty("multicast_id") String multicastId, @JsonProperty("created_at") Double createdAt,
                         @JsonProperty("profile_id") String profileId, @JsonProperty("verified_by_me") boolean verifiedByMe,
                         @JsonProperty("verified_by_owner") boolean verifiedByOwner, @JsonProperty("suggested_signed_initkey_public_id") String suggestedSignedInitKeyPublicId,
                         @JsonProperty("last_seen_at") Double lastSeenAt, @JsonProperty("verified_at_by_owner") Double verifiedAtByOwner) {
            this.id = id;
            this.modelDisplayName = modelDisplayName;
            this.deviceType = deviceType;
            this.sdkId = sdkId;
            this.multicastId = multicastId;
            this.createdAt = createdAt;
            this.profileId = profileId;
            this.verifiedByMe = verifiedByMe;
            this.verifiedByOwner = verifiedByOwner;
            this.suggestedSignedInitkeyPublicId = suggestedSignedInitKeyPublicId;
            this.lastSeenAt = lastSeenAt;
            this.verifiedAtByOwner = verifiedAtByOwner;
        }

        // Falls back to the default value for each parameter whose bit is set in mask.
        public DeviceDto(String id, String modelDisplayName, String deviceType, String sdkId, String multicastId,
                         Double createdAt, String profileId, boolean verifiedByMe, boolean verifiedByOwner,
                         String suggestedSignedInitKeyPublicId, Double lastSeenAt, Double verifiedAtByOwner, int mask,
                         DefaultConstructorMarker marker) {
            // Bits follow parameter order, from 0x1 for id up to 0x800 for verifiedAtByOwner. For
            // example, mask 0x21 sets bits 0x1 and 0x20, so id and createdAt become null while the
            // other arguments pass through.
            this((mask & 1) != 0 ? (String) null : id, (mask & 2) != 0 ? (String) null : modelDisplayName,
                    (mask & 4) != 0 ? (String) null : deviceType, (mask & 8) != 0 ? (String) null : sdkId,
                    (mask & 0x10) != 0 ? (String) null : multicastId, (mask & 0x20) != 0 ? (Double) null : createdAt,
                    (mask & 0x40) != 0 ? (String) null : profileId, (mask & 0x80) != 0 ? false : verifiedByMe,
                    (mask & 0x100) == 0 ? verifiedByOwner : false,
                    (mask & 0x200) != 0 ? (String) null : suggestedSignedInitKeyPublicId,
                    (mask & 0x400) != 0 ? (Double) null : lastSeenAt, (mask & 0x800) != 0 ? (Double) null : verifiedAtByOwner);
        }

        public final String getId() {
            return this.id;
        }

        public final String getModelDisplayName() {
            return this.modelDisplayName;
        }

        public final String getDeviceType() {
            return this.deviceType;
        }

        public final String getSdkId() {
            return this.sdkId;
        }

        public final String getMulticastId() {
            return this.multicastId;
        }

        public final Double getCreatedAt() {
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

        public final Double getLastSeenAt() {
            return this.lastSeenAt;
        }

        public final Double getVerifiedAtByOwner() {
            return this.verifiedAtByOwner;
        }

        public DeviceDto() {
            // 4095 is 0xFFF, the twelve low bits, one per field, so every argument given here is
            // replaced by its default and all twelve fields start as null or false.
            this(null, null, null, null, null, null, null, false, false, null, null, null, 4095, null);
        }
    }
}
