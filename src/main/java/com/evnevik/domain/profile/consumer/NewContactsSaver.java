/*
 * Saves contacts that the contact list reports as new into ProfileDataStore and emits the saved
 * results on the stream returned by getNewContacts. start subscribes once and stop disposes that
 * subscription. Save failures are logged by NewContactsSaveErrorHandler and skip only that
 * contact.
 */
package com.evnevik.domain.profile.consumer;

import io.reactivex.processors.PublishProcessor;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.observer.ConversationEventObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class NewContactsSaver implements ConversationEventObserver<Profile> {

    private final ContactListRepository contactListRepository;
    private final ProfileDataStore profileRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishProcessor<Profile> newContactsPublisher = PublishProcessor.create();

    public NewContactsSaver(ContactListRepository contactListRepository, ProfileDataStore profileRepository) {
        this.contactListRepository = contactListRepository;
        this.profileRepository = profileRepository;
    }

    @Override
    public void start() {
        // Any held subscription means start already ran, so later calls do nothing.
        if (disposables.size() > 0) {
            return;
        }
        disposables.add(subscribeToNewContacts());
    }

    /**
     * A PublishProcessor with no replay: subscribers only see saves that finish after they
     * subscribe.
     */
    public Flowable<Profile> getNewContacts() {
        PublishProcessor<Profile> incomingNewContactsPublisher = newContactsPublisher;
        return (Flowable<Profile>) incomingNewContactsPublisher;
    }

    @Override
    public void stop() {
        disposables.dispose();
    }

    // Saves every new contact and republishes it once it is stored.
    private Disposable subscribeToNewContacts() {
        // concatMap saves contacts one at a time in arrival order. A failed save yields an empty
        // stream so the rest continue, and a failure of the source stream ends it without an error
        // reaching subscribe.
        Disposable disposable = contactListRepository.observeNewContacts()
                .concatMap(it -> saveContact(it).onErrorResumeNext(NewContactsSaveErrorHandler.INSTANCE))
                .onErrorResumeNext(NewContactsSaveErrorHandler.INSTANCE)
                .subscribe((Profile it) -> newContactsPublisher.onNext(it));
        return disposable;
    }

    private Flowable<Profile> saveContact(Profile profile) {
        // Logs the whole profile through its string form at debug level.
        Timber.d("Saving new contact " + profile);
        // What gets published is the value the data store emits for the save, not the received
        // profile.
        Flowable<Profile> flowable = profileRepository.saveContact(profile)
                .toFlowable();
        return flowable;
    }
}
