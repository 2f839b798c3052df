/*
 * Dagger factory that builds a new ProfileDetailsUseCase for every get, resolving four
 * dependencies from Providers at that moment: scheduler provider, contact-request source, profile
 * store and conversation repository. get routes through createProfileDetailsUseCase to the static
 * newInstance; the static create builds the factory itself. The three fields without a Provider
 * suffix in their names still hold Providers, not resolved objects.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileDetailsUseCaseFactory implements Factory<ProfileDetailsUseCase> {
    
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Holds a Provider; get is called on it only inside newInstance.
     */
    private final Provider<ContactDataSource> contactRequestRepository;
    private final Provider<ProfileDataStore> profileRepository;
    private final Provider<ConversationRepository> conversationRepository;
    
    @Override
    public ProfileDetailsUseCase get() {
        return createProfileDetailsUseCase();
    }

    public ProfileDetailsUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
        Provider<ContactDataSource> contactRequestRepository,
        Provider<ProfileDataStore> profileRepository,
        Provider<ConversationRepository> conversationRepository) {
        this.schedulerProvider = schedulerProvider;
        this.contactRequestRepository = contactRequestRepository;
        this.profileRepository = profileRepository;
        this.conversationRepository = conversationRepository;
    }

    public ProfileDetailsUseCase createProfileDetailsUseCase() {
        // Each call resolves all four Providers again, so no use case instance is reused here.
        return newInstance(this.schedulerProvider, this.contactRequestRepository, this.profileRepository, this.conversationRepository);
    }

    public static ProfileDetailsUseCase newInstance(
        Provider<SchedulerProvider> schedulerProvider,
        Provider<ContactDataSource> contactRequestRepository,
        Provider<ProfileDataStore> profileRepository,
        Provider<ConversationRepository> conversationRepository) {
        // Providers are resolved in the use case constructor's order: scheduler provider,
        // contact-request source, profile store, conversation repository.
        return new ProfileDetailsUseCase(schedulerProvider.get(), contactRequestRepository.get(), profileRepository.get(), conversationRepository.get());
    }
    
    public static ProfileDetailsUseCaseFactory create(
        Provider<SchedulerProvider> schedulerProvider,
        Provider<ContactDataSource> contactRequestRepository,
        Provider<ProfileDataStore> profileRepository,
        Provider<ConversationRepository> conversationRepository) {
        return new ProfileDetailsUseCaseFactory(schedulerProvider, contactRequestRepository, profileRepository, conversationRepository);
    }
    
}
