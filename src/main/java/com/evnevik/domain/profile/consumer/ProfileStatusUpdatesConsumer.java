/*
 * Turns contact status changes into stored profile changes and published status infos. Once start
 * is called, each status update from the contact list triggers a lookup of the stored profile by
 * id. The new status and the clock's current time as last-seen are applied, the profile is saved
 * as a contact or as a plain profile, and a status info is published from the saved result.
 * Subscribers get items only after they subscribe, delivered on the supplied scheduler. Calling
 * stop ends the subscription for good.
 */
package com.evnevik.domain.profile.consumer;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.observer.ConversationEventObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.domain.profile.model3.ProfileStatusUpdate;
import com.evnevik.domain.scheduling.SchedulerSupplier;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public class ProfileStatusUpdatesConsumer implements ConversationEventObserver<ProfileStatusInfo> {

    private final ContactListRepository contactListRepository;
    private final ProfileDataStore profileRepository;
    /**
     * Source of the last-seen time written on each update; the update itself carries no time here.
     */
    private final UpdateClock updateClock;
    private final SchedulerSupplier scheduler;

    /**
     * Holds at most the single status subscription; its size is the "already started" check in
     * start.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Hot processor with no replay, so statuses published before a caller subscribes are lost to
     * that caller.
     */
    private final PublishProcessor<ProfileStatusInfo> statusSubject = PublishProcessor.create();

    public ProfileStatusUpdatesConsumer(ContactListRepository contactListRepository,
                                        ProfileDataStore profileRepository,
                                        UpdateClock updateClock,
                                        SchedulerSupplier scheduler) {
        this.contactListRepository = contactListRepository;
        this.profileRepository = profileRepository;
        this.updateClock = updateClock;
        this.scheduler = scheduler;
    }

    @Override
    public void start() {
        // Already subscribed
        if (disposables.size() > 0) return;

        disposables.add(subscribeStatusUpdates());
    }

    public Flowable<ProfileStatusInfo> statusEventsStream() {
        // Each call wraps the shared processor, so every subscriber gets the same items, moved
        // onto the supplier's scheduler.
        return statusSubject.observeOn(scheduler.scheduler());
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    private Disposable subscribeStatusUpdates() {
        // flatMap runs lookups and saves concurrently, so output order can differ from input
        // order. An error from the status source is logged and the chain completes, and no later
        // updates pass through this subscription.
        return contactListRepository.observeContactStatuses()
                .flatMap(this::loadStatus)
                .onErrorResumeNext(ProfileStatusUpdatesConsumer::logError)
                .subscribe(statusSubject::onNext);
    }

    /**
     * Builds at most one status info per update; a failure inside this update's chain becomes an
     * empty stream, so the outer stream keeps running.
     */
    private Publisher<ProfileStatusInfo> loadStatus(ProfileStatusUpdate update) throws Exception {
        return fetchProfile(update).map(profile -> buildStatus(update, profile))
                .onErrorResumeNext(ProfileStatusUpdatesConsumer::logError);
    }

    /**
     * The id and status come from the update, and last-seen comes from the profile returned by the
     * save. For example, an update with status ONLINE produces a status info with ONLINE and the
     * clock time written by applyStatus, if the store returns what it saved.
     */
    private static ProfileStatusInfo buildStatus(ProfileStatusUpdate update, Profile profile) throws Exception {
        return new ProfileStatusInfo(
                update.getId(),
                update.getCurrentStatus(),
                profile.getLastSeenAt()
        );
    }

    /**
     * Shared by both error handlers. Returning an empty Flowable turns the error into completion
     * of the stream it replaces.
     */
    private static Publisher<ProfileStatusInfo> logError(Throwable error) throws Exception {
        Timber.e(error, "Error while updating profile status");

        return Flowable.empty();
    }

    private Flowable<Profile> fetchProfile(ProfileStatusUpdate update) {
        // A failed lookup or save fails this update's stream; loadStatus logs it and skips the update.
        return profileRepository.getProfileById(update.getId())
                .flatMap(profile -> applyStatus(update, profile))
                .toFlowable();
    }

    /**
     * Copies the stored profile and changes only its status and last-seen time; all other fields
     * keep their stored values.
     */
    private SingleSource<Profile> applyStatus(ProfileStatusUpdate update, Profile profile) throws Exception {
        return saveProfile(
                profile.toBuilder()
                        .setCurrentStatus(update.getCurrentStatus())
                        .setLastSeenAt(updateClock.currentDateTime())
                        .build()
        );
    }

    private Single<Profile> saveProfile(Profile profile) {
        // Contacts and other profiles are written through separate store methods; the flag on the
        // stored profile decides which.
        return profile.isContact()
                ? profileRepository.saveContact(profile)
                : profileRepository.saveProfile(profile);
    }
}
