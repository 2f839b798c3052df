/*
 * Reacts to a ProfileDeletedEvent in one of two ways, depending on whose profile was deleted. If
 * the id matches the visible profile id given at construction, lookup logs the user out. Otherwise
 * it stores an empty profile under that id and publishes the saved profile on the stream exposed
 * by observeProfileUpdates. The branch is chosen when lookup is called, but neither action runs
 * until the returned Completable is subscribed.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.ProfileDeletedEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.j.core.report.CrashReporter;
import io.reactivex.processors.PublishProcessor;

public final class ProfileUpdateHandler implements ProfileLookup {
  private final LogoutHandler logoutHandler;
  private final String visibleProfileId;
  private final ProfileDataStore profileRepository;

  /**
   * Subscribers receive only the profiles published after they subscribe, and nothing is replayed.
   */
  private final PublishProcessor<Profile> incomingProfileUpdates;

  public ProfileUpdateHandler(
      LogoutHandler logoutHandler,
      String visibleProfileId,
      ProfileDataStore profileRepository) {
    this.logoutHandler = logoutHandler;
    this.visibleProfileId = visibleProfileId;
    this.profileRepository = profileRepository;

    incomingProfileUpdates = PublishProcessor.create();
  }

  public Flowable<Profile> observeProfileUpdates() {
    return incomingProfileUpdates;
  }

  @Override
  public boolean hasProfile(DomainEvent event) {
    return event instanceof ProfileDeletedEvent;
  }

  @Override
  public Completable lookup(DomainEvent event) {
    CrashReporter.report(
        !(event instanceof ProfileDeletedEvent), "Unexpected event type");
    ProfileDeletedEvent profileDeletedEvent = (ProfileDeletedEvent) event;

    Completable result;
    // For example, with visibleProfileId "p1", an event for "p1" logs out, while an event for "p2"
    // saves an empty profile for "p2" and publishes it.
    if (isLogoutEvent(profileDeletedEvent)) {
      Timber.d("Logging out user");
      result = logoutUser();
    } else {
      Timber.d("Deleting profile data " + profileDeletedEvent.getProfileId());
      result = deleteProfileData(profileDeletedEvent.getProfileId());
    }
    return result;
  }

  private Completable logoutUser() {
    return Completable.fromAction(() -> {
      logoutHandler.logout();
    });
  }

  private Completable deleteProfileData(String profileId) {
    // Whatever saveProfile emits is what gets published, so subscribers see the stored profile
    // rather than the object passed in. A save error skips publishing.
    return profileRepository.saveProfile(ProfileMapper.emptyProfile(profileId))
        .flatMapCompletable(this::publish);
  }

  private Completable publish(Profile profile) {
    return Completable.fromAction(() -> incomingProfileUpdates.onNext(profile));
  }

  // Deleting the profile that is currently shown means the user itself was removed.
  private boolean isLogoutEvent(ProfileDeletedEvent profileDeletedEvent) {
    // areEqual is null-safe: two null ids count as equal and lead to logout, while a single null
    // id never matches.
    return Intrinsics.areEqual(profileDeletedEvent.getProfileId(), visibleProfileId);
  }
}
