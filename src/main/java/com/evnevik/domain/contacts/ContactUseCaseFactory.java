/*
 * Dagger factory that produces a fresh ContactUseCase on each get, resolving the scheduler
 * provider and the status cache from their Providers when the use case is built. get goes through
 * createContactUseCase to the static newInstance, which callers holding their own Providers can
 * also call directly; the static create builds the factory.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactUseCaseFactory implements Factory<ContactUseCase> {
    
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ContactStatusCache> contactRepositoryProvider;
    
    @Override
    public ContactUseCase get() {
        return createContactUseCase();
    }

    public ContactUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ContactStatusCache> contactRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public ContactUseCase createContactUseCase() {
        // Passes the Providers themselves, so resolution happens inside newInstance on every call.
        return newInstance(this.schedulerProvider, this.contactRepositoryProvider);
    }

    public static ContactUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ContactStatusCache> contactRepositoryProvider) {
        // Each Provider is asked once per use case built.
        return new ContactUseCase(schedulerProvider.get(), contactRepositoryProvider.get());
    }
    
    public static ContactUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ContactStatusCache> contactRepositoryProvider) {
        return new ContactUseCaseFactory(schedulerProvider, contactRepositoryProvider);
    }
    
}
