/*
 * Profile write contract in which each of the six operations returns a Completable that signals
 * only success or failure.
 */
package com.evnevik.domain.repository;

import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Completable;

public interface ProfileRepository {
    Completable clearProfiles();

    Completable deleteProfile(Profile profile);

    Completable deleteProfileById(String profileId);

    Completable updateProfile(String avatarId, String profileName);

    Completable setActiveProfile(String profileName);

    Completable changePassword(String oldPassword, String newPassword);
}
