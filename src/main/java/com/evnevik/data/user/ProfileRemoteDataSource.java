/*
 * Looks up profiles on the backend and logs the device out there. getProfile takes the first entry
 * of the search result, forces an offline status, clears the creation date and phone number, and
 * then maps the result to a domain Profile.
 */
package com.evnevik.data.user;

import com.evnevik.data.user.entity.ProfileJson;
import com.evnevik.data.user.entity.ProfileListCall;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.profile.model3.Profile;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class ProfileRemoteDataSource implements ProfileLookup {

  private final ProfileApi profileApi;

  ProfileRemoteDataSource(ProfileApi profileApi) {
    this.profileApi = profileApi;
  }

  @Override
  public Single<Profile> getProfile(String displayName) {
    // If the data list is empty, firstOrError emits NoSuchElementException instead of a profile.
    return profileApi.getProfile(displayName)
            .flatMapObservable((ProfileListCall it) -> Observable.fromIterable(it.data))
            .firstOrError()
            .map((ProfileListCall.ProfileListResponse it) ->  it.profileListItem.profileJson)
            .map(this::applyOfflineDefaults)
            .map(ProfileMapper::toMutedProfile);
  }

  @Override
  public Completable clearCurrentProfile() {
    // Logout failures are logged and then swallowed by onErrorComplete, so the returned
    // Completable completes whether or not the backend call succeeds.
    return profileApi.logoutDevice()
            .doOnComplete(() -> Timber.i("Device logged out successfully"))
            .doOnError((Throwable it) -> {
                    Timber.w(it, "Cannot log out device on backend");
            }).onErrorComplete();
  }

  // A profile fetched from the backend is shown offline, without creation date and phone number
  private ProfileJson applyOfflineDefaults(ProfileJson profileJson) {
    profileJson.currentStatus = ProfileMapper.formatStatus(Profile.ProfileStatus.OFFLINE);
    profileJson.createdAt = 0L;
    profileJson.phoneNumber = "";
    return profileJson;
  }
}
