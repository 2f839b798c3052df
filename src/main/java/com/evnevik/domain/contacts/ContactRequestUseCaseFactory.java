/*
 * Dagger factory for ContactRequestOrProfileUseCase. Each get() goes through createInstance to
 * newInstance, which calls get() on the five providers in order and passes the values straight
 * into the use case constructor, so every call builds a new use case with whatever instances the
 * providers return at that moment.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactRequestUseCaseFactory implements Factory<ContactRequestOrProfileUseCase> {
    /**
     * Field, constructor and newInstance order must follow the use case constructor: scheduler
     * provider, event handler, request source, profile store, contact list.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ContactRequestHandler> contactRequestProcessor;
    private final Provider<ContactDataSource> contactRequestRepository;
    private final Provider<ProfileDataStore> profileRepository;
    private final Provider<ContactListRepository> contactListRepository;

    @Override
    public ContactRequestOrProfileUseCase get() {
        return this.createInstance();
    }

    public ContactRequestUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessor, Provider<ContactDataSource> contactRequestRepository, Provider<ProfileDataStore> profileRepository, Provider<ContactListRepository> contactListRepository) {
        this.schedulerProvider = schedulerProvider;
        this.contactRequestProcessor = contactRequestProcessor;
        this.contactRequestRepository = contactRequestRepository;
        this.profileRepository = profileRepository;
        this.contactListRepository = contactListRepository;
    }

    /**
     * Reads the providers held in the fields, so the same provider objects are reused on every
     * call while the values they give may differ.
     */
    public ContactRequestOrProfileUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.contactRequestProcessor, this.contactRequestRepository, this.profileRepository, this.contactListRepository);
    }

    public static ContactRequestOrProfileUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessor, Provider<ContactDataSource> contactRequestRepository, Provider<ProfileDataStore> profileRepository, Provider<ContactListRepository> contactListRepository) {
        // The use case constructor null-checks every argument, so a provider that yields null
        // makes this call throw.
        return new ContactRequestOrProfileUseCase(schedulerProvider.get(), contactRequestProcessor.get(), contactRequestRepository.get(), profileRepository.get(), contactListRepository.get());
    }

    /**
     * Only wraps the providers; none is called until get().
     */
    public static ContactRequestUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessor, Provider<ContactDataSource> contactRequestRepository, Provider<ProfileDataStore> profileRepository, Provider<ContactListRepository> contactListRepository) {
        return new ContactRequestUseCaseFactory(schedulerProvider, contactRequestProcessor, contactRequestRepository, profileRepository, contactListRepository);
    }
}
