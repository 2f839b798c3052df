/*
 * Dagger factory that builds a new ContactProfileUseCase on every get call, pulling the scheduler
 * provider, contact-list repository and status cache out of their Providers at that moment. get
 * delegates to createContactProfileUseCase, which hands the stored Providers to the static
 * newInstance; the static create builds the factory itself. Because the Providers are asked again
 * for each build, whether two use cases share a repository or cache depends on how those Providers
 * are scoped.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactProfileUseCaseFactory implements Factory<ContactProfileUseCase> {
    
    /**
     * Providers are kept unresolved; get is called on them only when a use case is built in
     * newInstance.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ContactListRepository> contactListRepositoryProvider;
    private final Provider<ContactStatusCache> contactRepositoryProvider;
    
    @Override
    public ContactProfileUseCase get() {
        return createContactProfileUseCase();
    }

    public ContactProfileUseCaseFactory(
        Provider<SchedulerProvider> schedulerProvider,
        Provider<ContactListRepository> contactListRepositoryProvider,
        Provider<ContactStatusCache> contactRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contactListRepositoryProvider = contactListRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    /**
     * Each call returns a separate instance; nothing is cached in this factory.
     */
    public ContactProfileUseCase createContactProfileUseCase() {
        return newInstance(this.schedulerProvider, this.contactListRepositoryProvider, this.contactRepositoryProvider);
    }

    public static ContactProfileUseCase newInstance(
        Provider<SchedulerProvider> schedulerProvider,
        Provider<ContactListRepository> contactListRepositoryProvider,
        Provider<ContactStatusCache> contactRepositoryProvider) {
        // Providers are resolved in the constructor's argument order: scheduler provider,
        // contact-list repository, status cache.
        return new ContactProfileUseCase(schedulerProvider.get(), contactListRepositoryProvider.get(), contactRepositoryProvider.get());
    }
    
    public static ContactProfileUseCaseFactory create(
        Provider<SchedulerProvider> schedulerProvider,
        Provider<ContactListRepository> contactListRepositoryProvider,
        Provider<ContactStatusCache> contactRepositoryProvider) {
        return new ContactProfileUseCaseFactory(schedulerProvider, contactListRepositoryProvider, contactRepositoryProvider);
    }
    
}
