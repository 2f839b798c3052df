/*
 * Holds a profile id, an anonymous-profile flag and a tokenAid byte array. All three are fixed at
 * construction because there are no setters. The class implements Observer.
 */
package com.evnevik.data.user.entity;

import com.evnevik.domain.observer.Observer;

public class ProfileMetaDataJson implements Observer {

    private String profileId;
    private boolean anonymousProfile;
    private byte[] tokenAid;

    public ProfileMetaDataJson() {
    }

    public ProfileMetaDataJson(String profileId, boolean anonymousProfile, byte[] tokenAid) {
        this.profileId = profileId;
        this.anonymousProfile = anonymousProfile;
        this.tokenAid = tokenAid;
    }

    public String getProfileId() {
        return profileId;
    }

    public boolean isAnonymousProfile() {
        return this.anonymousProfile;
    }

    /**
     * Returns the stored array itself, not a copy. The constructor also keeps the caller's array,
     * so changing those bytes changes this object's value.
     */
    public byte[] getTokenAid() {
        return tokenAid;
    }
}
