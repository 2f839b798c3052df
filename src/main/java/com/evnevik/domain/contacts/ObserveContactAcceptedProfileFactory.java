package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory for ObserveContactAcceptedProfile. It caches nothing, so each get() builds a new
 * use case and calls get() on all three providers once.
 */
public final class ObserveContactAcceptedProfileFactory implements Factory<ObserveContactAcceptedProfile> {
    private final Provider<ContactRequestHandler> contactRequestProcessorProvider;
    private final Provider<ProfileDataStore> profileRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Override
    public ObserveContactAcceptedProfile get() {
        return newInstance();
    }

    public ObserveContactAcceptedProfileFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessorProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contactRequestProcessorProvider = contactRequestProcessorProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    public ObserveContactAcceptedProfile newInstance() {
        return newInstance(this.schedulerProvider, this.contactRequestProcessorProvider, this.profileRepositoryProvider);
    }

    /**
     * The providers are resolved at call time. Their binding scope, not this factory, decides
     * whether dependencies are shared between instances.
     */
    public static ObserveContactAcceptedProfile newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessorProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        return new ObserveContactAcceptedProfile(schedulerProvider.get(), contactRequestProcessorProvider.get(), profileRepositoryProvider.get());
    }

    /**
     * This only stores the providers. Nothing is resolved until get() or newInstance() is called.
     */
    public static ObserveContactAcceptedProfileFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ContactRequestHandler> contactRequestProcessorProvider, Provider<ProfileDataStore> profileRepositoryProvider) {
        return new ObserveContactAcceptedProfileFactory(schedulerProvider, contactRequestProcessorProvider, profileRepositoryProvider);
    }
}
