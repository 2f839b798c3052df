package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.ContactRequestCreatedEvent;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Resolves a profile for a handle, starting from the active profile and removing the related
 * ContactRequestCreatedEvent along the way.
 */
public class ProfileLookupUseCase extends UseCase<String, Profile> {
    private final ConversationStore eventRepository;
    private final ConversationRepository contactLookupRepository;
    private final ProfileDataStore profileRepository;
    private final ProfileLookup profileSource;

    @Override
    protected Observable<Profile> buildObservable(String profileHandle) {
        // The steps run in order. The active profile's handle and the requested handle go to
        // createContactRequestCreatedEvent, the resulting event is deleted, and only then does
        // profileSource.getProfile receive the requested handle.
        return this.profileRepository.getActiveProfile().flatMap((Function) ((Function<Profile, SingleSource>) profile -> {
            return lookupContactForHandle(profileHandle, profile);
        })).flatMap((Function) ((Function<ContactRequestCreatedEvent, SingleSource>) event -> {
            return lookupProfileForEvent(profileHandle, event);
        })).flatMap((Function) (Function<String, SingleSource>) profileSource::getProfile).toObservable();
    }

    private final SingleSource lookupContactForHandle(String profileHandle, Profile profile) throws Exception {
        return this.contactLookupRepository.createContactRequestCreatedEvent(profile.getHandle(), profileHandle);
    }

    /**
     * The handle passed on is the one given to execute, not a field of the event, and it follows
     * the sendEvent call.
     */
    private final SingleSource lookupProfileForEvent(String profileHandle, ContactRequestCreatedEvent event) throws Exception {
        return this.eventRepository.sendEvent(event).andThen(Single.just(profileHandle));
    }

    /**
     * Package-private, so outside this package instances come only through
     * ProfileLookupUseCaseFactory.
     */
    ProfileLookupUseCase(SchedulerProvider schedulerProvider, ConversationStore eventRepository, ConversationRepository contactLookupRepository, ProfileDataStore profileRepository, ProfileLookup profileSource) {
        super(schedulerProvider);
        this.eventRepository = eventRepository;
        this.contactLookupRepository = contactLookupRepository;
        this.profileRepository = profileRepository;
        this.profileSource = profileSource;
    }
}
