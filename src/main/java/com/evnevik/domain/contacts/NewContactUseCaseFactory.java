/*
 * Dagger factory that makes a new NewContactUseCase on every get, resolving the scheduler provider
 * and the NewContactsSaver from their Providers at build time. get routes through
 * createNewContactUseCase to the static newInstance; the static create builds the factory.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.consumer.NewContactsSaver;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewContactUseCaseFactory implements Factory<NewContactUseCase> {
    
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<NewContactsSaver> contactNewConsumerProvider;
    
    @Override
    public NewContactUseCase get() {
        return createNewContactUseCase();
    }

    public NewContactUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<NewContactsSaver> contactNewConsumerProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contactNewConsumerProvider = contactNewConsumerProvider;
    }

    public NewContactUseCase createNewContactUseCase() {
        // Hands over the Providers unresolved; newInstance calls get on each.
        return newInstance(this.schedulerProvider, this.contactNewConsumerProvider);
    }

    public static NewContactUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<NewContactsSaver> contactNewConsumerProvider) {
        return new NewContactUseCase(schedulerProvider.get(), contactNewConsumerProvider.get());
    }
    
    public static NewContactUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<NewContactsSaver> contactNewConsumerProvider) {
        return new NewContactUseCaseFactory(schedulerProvider, contactNewConsumerProvider);
    }
    
}
