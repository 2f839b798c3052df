/*
 * Dagger factory for ProfileLookupUseCase. Each get() goes through createInstance to newInstance,
 * which calls get() on the five providers in order and hands the results positionally to the use
 * case constructor, producing a new use case per call. Because that constructor is
 * package-private, this factory must stay in the same package.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.repository.ProfileLookup;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileLookupUseCaseFactory implements Factory<ProfileLookupUseCase> {
    /**
     * Order of fields, constructor parameters and newInstance arguments follows the use case
     * constructor: scheduler, event store, contact lookup repository, profile store, profile
     * source; the provider types all differ, so a swap fails to compile.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationStore> eventRepository;
    private final Provider<ConversationRepository> contactLookupRepository;
    private final Provider<ProfileDataStore> profileRepository;
    private final Provider<ProfileLookup> profileSource;

    @Override
    public ProfileLookupUseCase get() {
        // No caching: each call builds a fresh use case.
        return this.createInstance();
    }

    public ProfileLookupUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepository, Provider<ConversationRepository> contactLookupRepository, Provider<ProfileDataStore> profileRepository, Provider<ProfileLookup> profileSource) {
        this.schedulerProvider = schedulerProvider;
        this.eventRepository = eventRepository;
        this.contactLookupRepository = contactLookupRepository;
        this.profileRepository = profileRepository;
        this.profileSource = profileSource;
    }

    public ProfileLookupUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.eventRepository, this.contactLookupRepository, this.profileRepository, this.profileSource);
    }

    public static ProfileLookupUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepository, Provider<ConversationRepository> contactLookupRepository, Provider<ProfileDataStore> profileRepository, Provider<ProfileLookup> profileSource) {
        // Providers are resolved left to right, each time this runs.
        return new ProfileLookupUseCase(schedulerProvider.get(), eventRepository.get(), contactLookupRepository.get(), profileRepository.get(), profileSource.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get().
     */
    public static ProfileLookupUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepository, Provider<ConversationRepository> contactLookupRepository, Provider<ProfileDataStore> profileRepository, Provider<ProfileLookup> profileSource) {
        return new ProfileLookupUseCaseFactory(schedulerProvider, eventRepository, contactLookupRepository, profileRepository, profileSource);
    }
}
