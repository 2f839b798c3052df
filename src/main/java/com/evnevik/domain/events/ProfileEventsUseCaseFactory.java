/*
 * Dagger factory that builds a ProfileEventsUseCase from two providers. get and createInstance
 * both route to the static newInstance, which calls get on each provider at build time. Every call
 * therefore yields a new use case, wired to whatever scheduler provider and subject the providers
 * return at that moment.
 */
package com.evnevik.domain.events;

import dagger.internal.Factory;

import com.evnevik.domain.scheduling.SchedulerProvider;
import javax.inject.Provider;

public final class ProfileEventsUseCaseFactory implements Factory<ProfileEventsUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ProfileEventSubject> relayProvider;

    public ProfileEventsUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileEventSubject> relayProvider) {
        this.schedulerProvider = schedulerProvider;
        this.relayProvider = relayProvider;
    }

    @Override
    public ProfileEventsUseCase get() {
        return createInstance();
    }

    public ProfileEventsUseCase createInstance() {
        return newInstance(schedulerProvider, relayProvider);
    }

    public static ProfileEventsUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileEventSubject> relayProvider) {
        return new ProfileEventsUseCaseFactory(schedulerProvider, relayProvider);
    }

    /**
     * Providers are resolved here rather than in the constructor, so creating the factory itself
     * resolves nothing.
     */
    public static ProfileEventsUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileEventSubject> relayProvider) {
        return new ProfileEventsUseCase(schedulerProvider.get(), relayProvider.get());
    }
}
