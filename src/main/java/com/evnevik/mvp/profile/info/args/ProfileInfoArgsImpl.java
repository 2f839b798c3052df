/*
 * Immutable holder of a single profile id. Being Serializable, it can be stored in an Intent extra
 * and read back.
 */
package com.evnevik.mvp.profile.info.args;

import java.io.Serializable;

public final class ProfileInfoArgsImpl implements ProfileInfoArgs, Serializable {

    private final String profileId;

    public ProfileInfoArgsImpl(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String getProfileId() {
        return profileId;
    }
}
