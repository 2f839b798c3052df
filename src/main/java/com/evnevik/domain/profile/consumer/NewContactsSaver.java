package com.evnevik.domain.profile.consumer;

import c.a.i.c_2;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.observer.ConversationEventObserver;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Saves each profile from observeNewContacts and feeds the result to the stream returned by
 * getNewContacts.
 */
public class NewContactsSaver implements ConversationEventObserver<Profile> {

    private final ContactListRepository contactListRepository;
    private final ProfileDataStore profileRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final c_2<Profile> newContactsPublisher = c_2.j();

    public NewContactsSaver(ContactListRepository contactListRepository, ProfileDataStore profileRepository) {
        this.contactListRepository = contactListRepository;
        this.profileRepository = profileRepository;
    }

    @Override
    public void start() {
        if (disposables.b() > 0) {
            return;
        }
        disposables.a(subscribeToNewContacts());
    }

    /**
     * Exposes the publisher that subscribeToNewContacts feeds after each save step.
     */
    public Flowable<Profile> getNewContacts() {
        c_2<Profile> incomingNewContactsPublisher = newContactsPublisher;
        return (Flowable<Profile>) incomingNewContactsPublisher;
    }

    @Override
    public void stop() {
        // A CompositeDisposable stays disposed once dispose() is called.
        disposables.dispose();
    }

    // Saves every new contact and republishes it once it is stored.
    private Disposable subscribeToNewContacts() {
        Disposable disposable = contactListRepository.observeNewContacts()
                .b(it -> saveContact(it))
                .f(NewContactsSaveErrorHandler.INSTANCE)
                .c((Profile it) -> newContactsPublisher.onNext(it));
        return disposable;
    }

    /**
     * Turned into a Flowable so the save can join the observeNewContacts chain.
     */
    private Flowable<Profile> saveContact(Profile profile) {
        h.a.a_2.b("Saving new contact " + profile);
        Flowable<Profile> flowable = profileRepository.saveContact(profile)
                .toFlowable();
        return flowable;
    }
}
