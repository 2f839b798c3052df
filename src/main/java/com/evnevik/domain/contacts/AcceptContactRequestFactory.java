package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for AcceptContactRequest. The provider fields follow the use case's parameter
 * names, not their types: eventRepositoryProvider yields a ConversationStore and
 * eventFactoryProvider yields a ConversationRepository.
 */
public final class AcceptContactRequestFactory implements Factory<AcceptContactRequest> {
    private final Provider<ConversationRepository> eventFactoryProvider;
    private final Provider<ConversationStore> eventRepositoryProvider;
    private final Provider<ContactDataSource> contactRequestRepositoryProvider;
    private final Provider<ProfileDataStore> profileRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public AcceptContactRequest get() {
        return newInstance();
    }

    public AcceptContactRequestFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ConversationStore> eventRepositoryProvider,
            Provider<ConversationRepository> eventFactoryProvider, Provider<ProfileDataStore> profileRepositoryProvider,
            Provider<ContactDataSource> contactRequestRepositoryProvider) {
        // The names match the constructor's parameters. eventRepositoryProvider and
        // eventFactoryProvider hold different types, so swapping them does not compile.
        this.schedulerProvider = schedulerProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.eventFactoryProvider = eventFactoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.contactRequestRepositoryProvider = contactRequestRepositoryProvider;
    }

    public AcceptContactRequest newInstance() {
        return newInstance(this.schedulerProvider, this.eventRepositoryProvider, this.eventFactoryProvider, this.profileRepositoryProvider, this.contactRequestRepositoryProvider);
    }

    /**
     * All five providers are resolved on every call, and nothing is cached here. The argument
     * order must follow AcceptContactRequest's constructor.
     */
    public static AcceptContactRequest newInstance(Provider<SchedulerProvider> schedulerProvider,
            Provider<ConversationStore> eventRepositoryProvider, Provider<ConversationRepository> eventFactoryProvider,
            Provider<ProfileDataStore> profileRepositoryProvider, Provider<ContactDataSource> contactRequestRepositoryProvider) {
        return new AcceptContactRequest(schedulerProvider.get(), eventRepositoryProvider.get(), eventFactoryProvider.get(), profileRepositoryProvider.get(), contactRequestRepositoryProvider.get());
    }

    /**
     * This only stores the providers. Nothing is resolved until get() or newInstance() is called.
     */
    public static AcceptContactRequestFactory create(Provider<SchedulerProvider> schedulerProvider,
            Provider<ConversationStore> eventRepositoryProvider, Provider<ConversationRepository> eventFactoryProvider,
            Provider<ProfileDataStore> profileRepositoryProvider, Provider<ContactDataSource> contactRequestRepositoryProvider) {
        return new AcceptContactRequestFactory(schedulerProvider, eventRepositoryProvider, eventFactoryProvider, profileRepositoryProvider, contactRequestRepositoryProvider);
    }
}
