/*
 * Profile storage contract whose operations all return RxJava types: Single for lookups and for
 * saves that hand back a Profile, Completable for saving a user record, and Observables of Unit
 * whose emissions carry no data.
 */
package com.evnevik.domain.repository;

import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;

public interface ProfileDataStore {
    Single<LoggedInUser> getProfileList();

    Single<Profile> getProfileByName(String personaName);

    Single<Profile> getProfileById(String id);

    Single<Profile> getActiveProfile();

    Completable saveProfileRecord(LoggedInUser user);

    Single<Profile> saveProfile(Profile profile);

    Single<Profile> saveContact(Profile contact);

    Single<Profile> updateProfile(Profile profile);

    Observable<Unit> observeUiState();

    Observable<Unit> observeUiUpdates();
}
