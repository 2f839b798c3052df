/*
 * Dagger factory for ProfileChangesUseCase. It holds one Provider for each of the four constructor
 * dependencies and resolves them only when an instance is requested.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ProfileEventHandler;
import com.evnevik.data.eventing.handlers.ProfileUpdateHandler;
import com.evnevik.domain.profile.consumer.ProfileUpdatesConsumer;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Keeps providers rather than instances, so each get can receive fresh dependencies if the bound
 * scope allows it.
 */
public final class ProfileChangesUseCase_Factory implements Factory<ProfileChangesUseCase> {
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ProfileUpdatesConsumer> profileUpdatesConsumerProvider;
    private final Provider<ProfileUpdateHandler> profileDeletedProcessorProvider;
    private final Provider<ProfileEventHandler> profileEventHandlerProvider;

    public ProfileChangesUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ProfileUpdatesConsumer> profileUpdatesConsumerProvider, Provider<ProfileUpdateHandler> profileDeletedProcessorProvider, Provider<ProfileEventHandler> profileEventHandlerProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.profileUpdatesConsumerProvider = profileUpdatesConsumerProvider;
        this.profileDeletedProcessorProvider = profileDeletedProcessorProvider;
        this.profileEventHandlerProvider = profileEventHandlerProvider;
    }

    @Override
    public ProfileChangesUseCase get() {
        // Delegates to the static builder so that injection code and direct callers share one
        // construction path.
        return provideInstance(schedulerProviderProvider, profileUpdatesConsumerProvider, profileDeletedProcessorProvider, profileEventHandlerProvider);
    }

    /**
     * The arguments must follow the constructor order: scheduler, updates consumer, update
     * handler, event handler. The handler and the event handler are different types, so a swap
     * would not compile, but a new dependency must be inserted here in the same position as in the
     * constructor.
     */
    public static ProfileChangesUseCase provideInstance(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ProfileUpdatesConsumer> profileUpdatesConsumerProvider, Provider<ProfileUpdateHandler> profileDeletedProcessorProvider, Provider<ProfileEventHandler> profileEventHandlerProvider) {
        return new ProfileChangesUseCase(schedulerProviderProvider.get(), profileUpdatesConsumerProvider.get(), profileDeletedProcessorProvider.get(), profileEventHandlerProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static ProfileChangesUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ProfileUpdatesConsumer> profileUpdatesConsumerProvider, Provider<ProfileUpdateHandler> profileDeletedProcessorProvider, Provider<ProfileEventHandler> profileEventHandlerProvider) {
        return new ProfileChangesUseCase_Factory(schedulerProviderProvider, profileUpdatesConsumerProvider, profileDeletedProcessorProvider, profileEventHandlerProvider);
    }
}
