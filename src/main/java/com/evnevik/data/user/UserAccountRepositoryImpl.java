package com.evnevik.data.user;

import com.evnevik.data.user.entity.ProfileListCall;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.useraccount.UserAccountRepository;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Refreshes the signed-in profile from the backend: it is looked up by the handle of the stored
 * current profile, and the answer is stored as the current profile again (new server values such
 * as the suggested signed InitKey id reach the local copy).
 */
public class UserAccountRepositoryImpl implements UserAccountRepository {

  private final ProfileApi profileApi;
  private final ProfileService localSource;

  public UserAccountRepositoryImpl(ProfileApi profileApi, ProfileService localSource) {
    this.profileApi = profileApi;
    this.localSource = localSource;
  }

  @Override
  public Completable fetch() {
    // A failed refresh keeps the stored copy, so the profile still connects offline.
    return localSource.getCurrentProfile()
            .flatMap((Profile it) -> fetchProfile(it.getHandle()))
            .flatMap(localSource::saveProfile)
            .ignoreElement()
            .doOnComplete(() -> Timber.i("User account fetched"))
            .doOnError((Throwable it) -> {
                    Timber.w(it, "Cannot fetch user account");
            }).onErrorComplete();
  }

  private Single<Profile> fetchProfile(String handle) {
    // Only the first entry of data is used; an empty list fails with NoSuchElementException.
    return profileApi.getProfile(handle)
            .flatMapObservable((ProfileListCall it) -> Observable.fromIterable(it.data))
            .firstOrError()
            .map((ProfileListCall.ProfileListResponse it) -> it.profileListItem.profileJson)
            .map(ProfileMapper::toProfile);
  }
}
