package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for ObserveReceivedContactRequests. It caches nothing, so each get() builds a new
 * use case and calls get() on all three providers once.
 */
public final class ObserveReceivedContactRequestsFactory implements Factory<ObserveReceivedContactRequests> {
    private final Provider<ContactRequestHandler> contactRequestProcessorProvider;
    private final Provider<ProfileDataStore> profileRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public ObserveReceivedContactRequests get() {
        return newInstance();
    }

    public ObserveReceivedContactRequestsFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessorProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contactRequestProcessorProvider = contactRequestProcessorProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    public ObserveReceivedContactRequests newInstance() {
        return newInstance(this.schedulerProvider, this.contactRequestProcessorProvider, this.profileRepositoryProvider);
    }

    /**
     * The providers are resolved at call time. Their binding scope, not this factory, decides
     * whether dependencies are shared between instances.
     */
    public static ObserveReceivedContactRequests newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessorProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        return new ObserveReceivedContactRequests(schedulerProvider.get(), contactRequestProcessorProvider.get(), profileRepositoryProvider.get());
    }

    /**
     * This only stores the providers. Nothing is resolved until get() or newInstance() is called.
     */
    public static ObserveReceivedContactRequestsFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessorProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        return new ObserveReceivedContactRequestsFactory(schedulerProvider, contactRequestProcessorProvider, profileRepositoryProvider);
    }
}
