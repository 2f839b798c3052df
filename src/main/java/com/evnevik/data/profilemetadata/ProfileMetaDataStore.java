/*
 * Declares storage for profile metadata and for the id of the visible profile. Writes and list
 * reads return Rx types, so their work happens on subscription. The visible-id accessors and the
 * membership checks run synchronously.
 */
package com.evnevik.data.profilemetadata;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.evnevik.domain.profile.model3.ProfileMetaData;

import java.util.List;

public interface ProfileMetaDataStore {
    Completable addProfile(ProfileMetaData profileMetaData);

    Completable removeProfile(String profileId);

    Maybe<ProfileMetaData> findProfileByToken(byte[] tokenAid);

    Single<List<ProfileMetaData>> getProfiles();

    String getVisibleProfileId();

    void setVisibleProfileId(String updated);

    Single<ProfileMetaData> getVisibleProfileMetaData();

    boolean hasProfile(String profileId);

    void clearProfiles();

    void clearVisibleProfile();

    boolean hasNonAnonymousProfile();
}
