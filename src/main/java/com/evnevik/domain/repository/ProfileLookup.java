/*
 * Fetches a Profile by id as a Single and clears the current profile.
 */
package com.evnevik.domain.repository;

import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ProfileLookup {
    Single<Profile> getProfile(String profileId);

    Completable clearCurrentProfile();
}
