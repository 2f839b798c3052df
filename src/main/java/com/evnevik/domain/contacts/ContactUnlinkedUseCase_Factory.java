/*
 * Dagger factory that builds a ContactUnlinkedUseCase from a scheduler provider and a contact
 * profile updater. The DI graph calls create once to get the factory, then calls get each time it
 * needs an instance.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.consumer.ContactProfileUpdater;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactUnlinkedUseCase_Factory implements Factory<ContactUnlinkedUseCase> {
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ContactProfileUpdater> contactUnlinkedConsumerProvider;

    public ContactUnlinkedUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ContactProfileUpdater> contactUnlinkedConsumerProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.contactUnlinkedConsumerProvider = contactUnlinkedConsumerProvider;
    }

    /**
     * Each call builds a new use case, with no caching at this level.
     */
    @Override
    public ContactUnlinkedUseCase get() {
        return provideInstance(schedulerProviderProvider, contactUnlinkedConsumerProvider);
    }

    /**
     * Calls each Provider's get once and passes the results in constructor order: scheduler first,
     * updater second.
     */
    public static ContactUnlinkedUseCase provideInstance(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ContactProfileUpdater> contactUnlinkedConsumerProvider) {
        return new ContactUnlinkedUseCase(schedulerProviderProvider.get(), contactUnlinkedConsumerProvider.get());
    }

    public static ContactUnlinkedUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ContactProfileUpdater> contactUnlinkedConsumerProvider) {
        return new ContactUnlinkedUseCase_Factory(schedulerProviderProvider, contactUnlinkedConsumerProvider);
    }
}
