package com.evnevik.mvp.persona.edit.profile;

/**
 * The profile values the edit screen starts from: id, name, avatar URL and handle.
 */
public interface ProfileInfo {
    String getProfileId();

    String getProfileName();

    String getProfileAvatarUrl();

    String getProfileHandle();
}
