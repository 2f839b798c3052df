package com.evnevik.domain.events;

import a.a.c_2;

import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a new ProfileEventsUseCase on every get(); nothing is cached here.
 */
public final class ProfileEventsUseCaseFactory implements c_2<ProfileEventsUseCase> {
    private final javax.a.a_2<SchedulerProvider> schedulerProvider;
    private final javax.a.a_2<ProfileEventSubject> relayProvider;

    public ProfileEventsUseCaseFactory(javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<ProfileEventSubject> relayProvider) {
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

    public static ProfileEventsUseCaseFactory create(javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<ProfileEventSubject> relayProvider) {
        return new ProfileEventsUseCaseFactory(schedulerProvider, relayProvider);
    }

    /**
     * Both providers are resolved on every call. The use case only sees events from the relay that
     * the provider returns, so emit() must be called on that same relay.
     */
    public static ProfileEventsUseCase newInstance(javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<ProfileEventSubject> relayProvider) {
        return new ProfileEventsUseCase(schedulerProvider.get(), relayProvider.get());
    }
}
