package com.evnevik.domain.contacts;

import c.a.d.g_2;
import c.a.n;
import c.a.w;
import c.a.y;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.ContactRequestCreatedEvent;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.ProfileLookup;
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
    protected n<Profile> execute(String profileHandle) {
        // The steps run in order. The active profile's handle and the requested handle go to
        // fetchProfile, the resulting event is deleted, and only then does
        // profileSource.getProfile receive the requested handle.
        return this.profileRepository.getActiveProfile().a((g_2) ((g_2<Profile, y>) profile -> {
            return lookupContactForHandle(profileHandle, profile);
        })).a((g_2) ((g_2<ContactRequestCreatedEvent, y>) event -> {
            return lookupProfileForEvent(profileHandle, event);
        })).a((g_2) (g_2<String, y>) profileSource::getProfile).e();
    }

    private final y lookupContactForHandle(String profileHandle, Profile profile) throws Exception {
        return this.contactLookupRepository.fetchProfile(profile.getHandle(), profileHandle);
    }

    /**
     * The handle passed on is the one given to execute, not a field of the event, and it follows
     * the deleteEvent call.
     */
    private final y lookupProfileForEvent(String profileHandle, ContactRequestCreatedEvent event) throws Exception {
        return this.eventRepository.deleteEvent(event).a(w.a(profileHandle));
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
