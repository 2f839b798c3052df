/*
 * Local profile store over ProfileService. It combines the stored profile and authenticated device
 * into a LoggedInUser on reads and splits a LoggedInUser into those two saves on writes.
 * Single-profile lookups and saves pass straight through, and the two change streams are
 * re-emitted on the scheduler from SchedulerSupplier.
 */
package com.evnevik.data.user;

import kotlin.Unit;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerSupplier;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

public class ProfileRepository implements ProfileDataStore {

  /**
   * Held only while saveProfileRecord builds its two Singles; whatever runs on subscription
   * happens after the lock has been released.
   */
  private final Object lock = new Object();
  private final SchedulerSupplier schedulers;
  private final ProfileService localSource;

  public ProfileRepository(ProfileService localSource, SchedulerSupplier schedulers) {
    this.localSource = localSource;
    this.schedulers = schedulers;
  }

  @Override
  public Completable saveProfileRecord(final LoggedInUser record) {
    synchronized (lock) {
      Single<Profile> profileSingle = localSource.saveProfile(record.getProfile());
      Single<AuthenticatedDevice> accountSingle = localSource.saveAccountInfo(record.getDevice());

      // zip subscribes to both saves and finishes once both succeed; if either fails, that error
      // ends the Completable and the other result is dropped.
      return Single.zip(profileSingle,
              accountSingle,
              (BiFunction<Profile, AuthenticatedDevice, LoggedInUser>) (profile, authenticatedDevice) ->
                      buildProfile(profile, authenticatedDevice))
              .ignoreElement();
    }
  }

  /**
   * Anything the builder throws is caught by zip and becomes an error of the returned stream.
   */
  private static LoggedInUser buildProfile(Profile profile,
                                           AuthenticatedDevice authenticatedDevice) throws Exception {
    return new LoggedInUser.LoggedInUserBuilder()
            .setProfile(profile)
            .setDevice(authenticatedDevice)
            .build();
  }

  @Override
  public Observable<Unit> observeUiState() {
    // Only delivery moves to that scheduler; the thread on which message updates are produced is
    // unchanged.
    return localSource.observeMessageUpdates()
            .observeOn(schedulers.scheduler());
  }

  @Override
  public Observable<Unit> observeUiUpdates() {
    // Same as observeUiState, but for conversation updates.
    return localSource.observeConversationUpdates()
            .observeOn(schedulers.scheduler());
  }

  @Override
  public Single<LoggedInUser> getProfileList() {
    Single<Profile> profileSingle = localSource.getCurrentProfile();
    Single<AuthenticatedDevice> accountSingle = localSource.getAuthenticatedDevice();

    // The current profile and its device are read together; if either Single fails, no
    // LoggedInUser is produced and the error is passed on.
    return Single.zip(profileSingle,
            accountSingle,
            (BiFunction<Profile, AuthenticatedDevice, LoggedInUser>) (profile, authenticatedDevice) ->
                    combineProfile(profile, authenticatedDevice));
  }

  private static LoggedInUser combineProfile(Profile profile,
                                                 AuthenticatedDevice authenticatedDevice) throws Exception {
    return new LoggedInUser.LoggedInUserBuilder()
            .setProfile(profile)
            .setDevice(authenticatedDevice)
            .build();
  }

  @Override
  public Single<Profile> getProfileById(String profileId) {
    return localSource.loadProfile(profileId);
  }

  @Override
  public Single<Profile> getProfileByName(String displayName) {
    return localSource.getProfileByHandle(displayName);
  }

  @Override
  public Single<Profile> saveProfile(Profile profile) {
    // Writes through saveNonContact, the same call that updateProfile uses, so saving and updating
    // a profile behave the same way.
    return localSource.saveNonContact(profile);
  }

  @Override
  public Single<Profile> updateProfile(Profile profile) {
    return localSource.saveNonContact(profile);
  }

  @Override
  public Single<Profile> saveContact(Profile contact) {
    // The store's contact write (saveContact stores contacts only).
    return localSource.saveContact(contact);
  }

  @Override
  public Single<Profile> getActiveProfile() {
    return localSource.getCurrentProfile();
  }

}
