/*
 * An immutable value holder: the constructor stores the four profile values and each getter
 * returns its field unchanged, with no null checks, so any value may be null. Because it
 * implements PersonaEditParam it is Serializable, which lets it travel as the edit screen's intent
 * extra and pass the cast in PersonaEditPresenterFactory.
 */
package com.evnevik.mvp.persona.edit.profile;

import com.evnevik.mvp.persona.edit.param.PersonaEditParam;

/**
 * Persona edit param holding the profile's values as they were when the screen was opened.
 */
public final class SimpleProfileInfo implements PersonaEditParam {
    private final String profileId;
    private final String profileName;
    private final String profileAvatarUrl;
    private final String profileHandle;

    public SimpleProfileInfo(String profileId, String profileName, String profileAvatarUrl, String profileHandle) {
        this.profileId = profileId;
        this.profileName = profileName;
        this.profileAvatarUrl = profileAvatarUrl;
        this.profileHandle = profileHandle;
    }

    @Override
    public String getProfileId() {
        return profileId;
    }

    @Override
    public String getProfileName() {
        return profileName;
    }

    @Override
    public String getProfileAvatarUrl() {
        return profileAvatarUrl;
    }

    @Override
    public String getProfileHandle() {
        return profileHandle;
    }
}
