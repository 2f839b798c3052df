/*
 * Dagger factory that builds a ContactRequestUseCase from six providers. Each get() goes through
 * createInstance into newInstance, which calls get() on every provider in the declared order and
 * passes the results positionally to the ContactRequestUseCase constructor, so each call yields a
 * new use case object. The static create method only stores the providers; nothing is resolved
 * until get() is called.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactRequestOrProfileFactory implements Factory<ContactRequestUseCase> {
    /**
     * Each field holds the provider for one ContactRequestUseCase constructor argument; position,
     * not name, decides which argument it fills, so keep the order here, in the constructor and in
     * newInstance the same.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ConversationStore> profileRepository;
    private final Provider<ConversationRepository> profileSource;
    private final Provider<ProfileDataStore> contactRequestRepository;
    private final Provider<ContactDataSource> contactListRepository;
    private final Provider<ContactListRepository> contactRequestProcessor;

    @Override
    public ContactRequestUseCase get() {
        return this.createInstance();
    }

    public ContactRequestOrProfileFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> profileRepository, Provider<ConversationRepository> profileSource, Provider<ProfileDataStore> contactRequestRepository, Provider<ContactDataSource> contactListRepository, Provider<ContactListRepository> contactRequestProcessor) {
        this.schedulerProvider = schedulerProvider;
        this.profileRepository = profileRepository;
        this.profileSource = profileSource;
        this.contactRequestRepository = contactRequestRepository;
        this.contactListRepository = contactListRepository;
        this.contactRequestProcessor = contactRequestProcessor;
    }

    public ContactRequestUseCase createInstance() {
        return newInstance(this.schedulerProvider, this.profileRepository, this.profileSource, this.contactRequestRepository, this.contactListRepository, this.contactRequestProcessor);
    }

    public static ContactRequestUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> profileRepository, Provider<ConversationRepository> profileSource, Provider<ProfileDataStore> contactRequestRepository, Provider<ContactDataSource> contactListRepository, Provider<ContactListRepository> contactRequestProcessor) {
        // Providers are resolved left to right at call time, so a provider whose get() throws
        // stops construction before the later providers are touched.
        return new ContactRequestUseCase(schedulerProvider.get(), profileRepository.get(), profileSource.get(), contactRequestRepository.get(), contactListRepository.get(), contactRequestProcessor.get());
    }

    /**
     * Used where a Factory instance is needed rather than a use case; it wraps the providers
     * without calling them.
     */
    public static ContactRequestOrProfileFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> profileRepository, Provider<ConversationRepository> profileSource, Provider<ProfileDataStore> contactRequestRepository, Provider<ContactDataSource> contactListRepository, Provider<ContactListRepository> contactRequestProcessor) {
        return new ContactRequestOrProfileFactory(schedulerProvider, profileRepository, profileSource, contactRequestRepository, contactListRepository, contactRequestProcessor);
    }
}
