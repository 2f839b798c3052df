/*
 * Accepts an incoming contact request and returns the new contact as a one-item stream. It reads
 * the active profile, builds an accepted event from the owner's handle and the requester's handle,
 * and sends that event. Only after the send completes does it save a contact profile mapped from
 * the request, and then it deletes the request. The stream emits the saved contact, not the active
 * profile. A failure at any step stops the steps after it, so a failed send leaves both the
 * contact list and the pending request untouched.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.ContactRequestAcceptedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ContactRequestUseCase extends UseCase<ContactRequest, Profile> {

    /**
     * Sends the accepted event once the event has been built.
     */
    private final ConversationStore eventRepository;
    /**
     * Builds the accepted event from the two handles.
     */
    private final ConversationRepository eventFactory;
    private final ProfileDataStore profileRepository;
    /**
     * Holds pending requests; the accepted request is deleted from it as the last step.
     */
    private final ContactDataSource contactRequestRepository;
    private final ContactListRepository contactListRepository;

    public ContactRequestUseCase(SchedulerProvider schedulerProvider, ConversationStore eventRepository, ConversationRepository eventFactory, ProfileDataStore profileRepository, ContactDataSource contactRequestRepository, ContactListRepository contactListRepository) {
        super(schedulerProvider);
        this.eventRepository = eventRepository;
        this.eventFactory = eventFactory;
        this.profileRepository = profileRepository;
        this.contactRequestRepository = contactRequestRepository;
        this.contactListRepository = contactListRepository;
    }

    @Override
    protected Observable<Profile> buildObservable(final ContactRequest contactRequest) {

        // Steps run in sequence: build the event, send it, save the contact, delete the request.
        // If the delete fails, the contact stays saved but nothing is emitted.
        return profileRepository.getActiveProfile()
                .flatMap(new Function<Profile, Single<ContactRequestAcceptedEvent>>() {
                    @Override
                    public Single<ContactRequestAcceptedEvent> apply(Profile profile) {
                        return eventFactory
                                .createContactRequestAcceptedEvent(profile.getHandle(),
                                        contactRequest.getHandle());
                    }
                })
                .flatMapCompletable(new Function<ContactRequestAcceptedEvent, Completable>() {
                    @Override
                    public Completable apply(ContactRequestAcceptedEvent event) {
                        return eventRepository.sendEvent((DomainEvent) event);
                    }
                })
        .andThen(saveContactFromRequest(contactRequest))
        .flatMap(new Function<Profile, Single<Profile>>() {
            @Override
            public Single<Profile> apply(final Profile profile) {
                // Emits the contact passed down from the save, only after the delete completes.
                return contactRequestRepository
                        .deleteContactRequest(contactRequest)
                        .andThen(Single.just(profile));
            }
        })
        .toObservable();
    }

    /**
     * Maps the request to a contact profile, saves it, and emits that same mapped instance after
     * the save completes.
     */
    private Single<Profile> saveContactFromRequest(final ContactRequest contactRequest) {
        final Profile contact = ProfileMapper.toProfileFromContactRequest(contactRequest);
        return contactListRepository
                .saveContact(contact)
                .andThen(Single.just(contact));
    }

}
