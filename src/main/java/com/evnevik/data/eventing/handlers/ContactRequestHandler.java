/*
 * Reacts to contact request events and republishes each one to subscribers. lookup chains three
 * steps in order: log, process, publish. The processing step continues only for accepted requests
 * addressed to the active profile's handle. It then finds the sender among existing contacts and
 * saves that profile through the contact list repository. Any failure in processing is swallowed,
 * so publishing still happens. Subscribers read the events through getContactRequestEvents.
 */
package com.evnevik.data.eventing.handlers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.event.ContactRequestAcceptedEvent;
import com.evnevik.domain.event.ContactRequestEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import java.util.Objects;
import com.j.core.report.CrashReporter;
import timber.log.Timber;

/**
 * Event handler for contact request events. For accepted requests addressed to the active
 * profile, the sender's profile is looked up in the contact list and handed back to the contact
 * list repository; every event is then published on a stream.
 */
public final class ContactRequestHandler implements ProfileLookup {

    private final ProfileDataStore profileRepository;
    private final ContactListRepository contactListRepository;

    /**
     * Hot stream with no buffer: a subscriber only sees events published after it subscribes.
     */
    private final PublishProcessor<ContactRequestEvent> contactRequestEventsStream;

    public ContactRequestHandler(ProfileDataStore profileRepository, ContactListRepository contactListRepository) {
        this.profileRepository = profileRepository;
        this.contactListRepository = contactListRepository;
        contactRequestEventsStream = PublishProcessor.create();
    }

    @Override
    public boolean hasProfile(DomainEvent event) {
        return event instanceof ContactRequestEvent;
    }

    @Override
    public Completable lookup(DomainEvent event) {
        // If the event is not a ContactRequestEvent, the casts below throw ClassCastException as
        // soon as lookup is called, after this report.
        CrashReporter.report(!(event instanceof ContactRequestEvent), "Unexpected event type");

        // andThen runs the steps one after another on subscription, so an event is published only
        // after its contact processing has finished.
        return Completable.fromAction(() -> Timber.d("Processing contact request event: %s", event))
                .andThen(processContactRequest((ContactRequestEvent) event))
                .andThen(publishContactRequest((ContactRequestEvent) event));
    }

    public Flowable<ContactRequestEvent> getContactRequestEvents() {
        return contactRequestEventsStream;
    }

    private Completable processContactRequest(ContactRequestEvent contactRequestEvent) {
        // For an accepted event from "bob" to "alice" with active handle "alice", bob's profile is
        // taken from the contacts and saved. With active handle "carol", the second filter drops
        // the event and nothing is saved. onErrorComplete turns any error into completion,
        // including a failed active-profile lookup or a missing contact.
        return Observable.just(contactRequestEvent)
                .filter(it -> contactRequestEvent instanceof ContactRequestAcceptedEvent)
                .flatMapSingle(it -> profileRepository.getActiveProfile().map(Profile::getHandle))
                .filter(it -> matchesContactRequest(it, contactRequestEvent))
                .flatMapSingle(it -> findProfileByName(contactRequestEvent.getFromProfileHandle()))
                .flatMapCompletable(contactListRepository::saveContact)
                .onErrorComplete();
    }

    /**
     * Emits the first contact whose handle equals the name; firstOrError fails with
     * NoSuchElementException when no contact matches or the list is empty.
     */
    private Single<Profile> findProfileByName(String profileName) {
        return contactListRepository.getContacts()
                .flatMapObservable(ContactListFlattener.INSTANCE)
                .filter(profile -> Objects.equals(profileName, profile.getHandle()))
                .firstOrError();
    }

    /**
     * Objects.equals makes a null target handle match a null active handle.
     */
    private boolean matchesContactRequest(String activeProfileName, ContactRequestEvent contactRequestEvent) {
        return Objects.equals(contactRequestEvent.getToProfileHandle(), activeProfileName);
    }

    private Completable publishContactRequest(ContactRequestEvent contactRequestEvent) {
        return Completable.fromAction(() -> contactRequestEventsStream.onNext(contactRequestEvent));
    }
}
