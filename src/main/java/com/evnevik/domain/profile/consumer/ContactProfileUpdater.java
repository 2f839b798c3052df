/*
 * Clears the contact flag on profiles that the contact list reports as unlinked, then republishes
 * the results. Once started, each unlinked contact is loaded again by id from ProfileDataStore and
 * copied with the flag cleared by ContactFlagClearer. The copy is saved unless it is the own
 * profile, and the result is emitted on the stream from getProfileUpdates. Failures are logged by
 * ProfileUpdateErrorHandler and skip only that profile.
 */
package com.evnevik.domain.profile.consumer;

import io.reactivex.processors.PublishProcessor;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.observer.ConversationEventObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.j.core.report.CrashReporter;

public class ContactProfileUpdater implements ConversationEventObserver<Profile> {

    /**
     * Compared against each loaded profile id in unmarkProfile.
     */
    private final String visibleProfileId;
    private final ContactListRepository contactListRepository;
    private final ProfileDataStore profileRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishProcessor<Profile> profileUpdatesPublisher = PublishProcessor.create();

    public ContactProfileUpdater(ContactListRepository contactListRepository,
                                 ProfileDataStore profileRepository,
                                 String visibleProfileId) {
        this.contactListRepository = contactListRepository;
        this.profileRepository = profileRepository;
        this.visibleProfileId = visibleProfileId;
    }

    @Override
    public void start() {
        // A non-empty composite means the subscription already exists, so repeated start calls
        // don't subscribe twice.
        if (disposables.size() > 0) {
            return;
        }
        disposables.add(subscribeToProfileUpdates());
    }

    /**
     * Backed by a PublishProcessor: subscribers only receive updates emitted after they subscribe,
     * with no replay.
     */
    public Flowable<Profile> getProfileUpdates() {
        PublishProcessor<Profile> incomingProfileUpdates = profileUpdatesPublisher;
        return (Flowable<Profile>) incomingProfileUpdates;
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    private Disposable subscribeToProfileUpdates() {
        // concatMap handles one unlinked contact at a time in arrival order. The inner error
        // handler turns a failed load or save into an empty stream, so later contacts still run.
        // The outer handler ends the whole stream quietly if the repository stream itself fails.
        Disposable disposable = contactListRepository.observeUnlinkedContacts()
                .concatMap(it -> profileUpdateFlow(it).onErrorResumeNext(ProfileUpdateErrorHandler.INSTANCE))
                .onErrorResumeNext(ProfileUpdateErrorHandler.INSTANCE)
                .subscribe((Profile it) -> profileUpdatesPublisher.onNext(it));
        return disposable;
    }

    private Flowable<Profile> profileUpdateFlow(Profile profile) {
        // The stored profile, not the received one, is the base for the update, so its other
        // fields keep their saved values.
        Flowable<Profile> flowable = profileRepository.getProfileById(profile.getId())
                .map(ContactFlagClearer.INSTANCE)
                .flatMap((Profile it) -> unmarkProfile(it))
                .toFlowable();
        return flowable;
    }

    // The own profile is reported but never saved back.
    private Single<Profile> unmarkProfile(Profile profile) {
        if (visibleProfileId.equals(profile.getId())) {
            CrashReporter.report("Received unlink contact for own profile");
            Single<Profile> just = Single.just(profile);
            return just;
        } else {
            Single<Profile> saveProfile = profileRepository.saveProfile(profile);
            return saveProfile;
        }
    }
}
