package com.evnevik.data.device.model;

import org.threeten.bp.LocalDateTime;

public class DeviceModel {
    private String id;
    /**
     * The field name differs from its accessors: getModelDisplayName and setModelDisplayName read
     * and write this field, so anything that binds by accessor sees the property as
     * modelDisplayName.
     */
    private String modelDisplayNameCR;
    /**
     * Holds a DeviceType label, not the enum; a value that matches none of the PHONE, TABLET or
     * DESKTOP labels comes back as UNKNOWN when mapped.
     */
    private String deviceType;
    private String sdkId;
    private String multicastId;
    private LocalDateTime createdAt;
    private String profileId;
    private boolean verifiedByMe;
    private boolean verifiedByOwner;
    private String suggestedSignedInitkeyPublicId;
    private LocalDateTime lastSeenAt;
    /**
     * LocalDateTime carries no zone or offset, so these three times can only be compared under
     * whatever zone convention their producer used.
     */
    private LocalDateTime verifiedAtByOwner;

    public DeviceModel(String id, String modelDisplayName, String deviceType,
                       String sdkId, String multicastId, LocalDateTime createdAt, String profileId,
                       boolean verifiedByMe, boolean verifiedByOwner, String suggestedSignedInitkeyPublicId,
                       LocalDateTime lastSeenAt, LocalDateTime verifiedAtByOwner) {
        this.id = id;
        this.modelDisplayNameCR = modelDisplayName;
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
    }

    public DeviceModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelDisplayName() {
        return modelDisplayNameCR;
    }

    public void setModelDisplayName(String modelDisplayName) {
        this.modelDisplayNameCR = modelDisplayName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getMulticastId() {
        return multicastId;
    }

    public void setMulticastId(String multicastId) {
        this.multicastId = multicastId;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Booleans use a get prefix rather than is, which matches the calls made by DeviceMapper.
     */
    public boolean getVerifiedByMe() {
        return verifiedByMe;
    }

    public void setVerifiedByMe(boolean verifiedByMe) {
        this.verifiedByMe = verifiedByMe;
    }

    public boolean getVerifiedByOwner() {
        return verifiedByOwner;
    }

    public void setVerifiedByOwner(boolean verifiedByOwner) {
        this.verifiedByOwner = verifiedByOwner;
    }

    public String getSuggestedSignedInitkeyPublicId() {
        return suggestedSignedInitkeyPublicId;
    }

    public void setSuggestedSignedInitkeyPublicId(String suggestedSignedInitKeyPublicId) {
        this.suggestedSignedInitkeyPublicId = suggestedSignedInitKeyPublicId;
    }

    public LocalDateTime getLastSeenAt() {
        return lastSeenAt;
    }

    public void setLastSeenAt(LocalDateTime lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public LocalDateTime getVerifiedAtByOwner() {
        return verifiedAtByOwner;
    }

    public void setVerifiedAtByOwner(LocalDateTime verifiedAtByOwner) {
        this.verifiedAtByOwner = verifiedAtByOwner;
    }
}
