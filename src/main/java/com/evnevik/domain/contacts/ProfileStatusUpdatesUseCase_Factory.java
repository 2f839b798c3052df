/*
 * Dagger factory that builds ProfileStatusUpdatesUseCase from a scheduler provider and a status
 * updates consumer.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.consumer.ProfileStatusUpdatesConsumer;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileStatusUpdatesUseCase_Factory implements Factory<ProfileStatusUpdatesUseCase> {
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<ProfileStatusUpdatesConsumer> profileStatusUpdatesConsumerProvider;

    public ProfileStatusUpdatesUseCase_Factory(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ProfileStatusUpdatesConsumer> profileStatusUpdatesConsumerProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.profileStatusUpdatesConsumerProvider = profileStatusUpdatesConsumerProvider;
    }

    @Override
    public ProfileStatusUpdatesUseCase get() {
        // Each call returns a new use case instance.
        return provideInstance(schedulerProviderProvider, profileStatusUpdatesConsumerProvider);
    }

    /**
     * Resolves both providers once for each instance and passes them in constructor order,
     * scheduler then consumer.
     */
    public static ProfileStatusUpdatesUseCase provideInstance(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ProfileStatusUpdatesConsumer> profileStatusUpdatesConsumerProvider) {
        return new ProfileStatusUpdatesUseCase(schedulerProviderProvider.get(), profileStatusUpdatesConsumerProvider.get());
    }

    /**
     * Stores the providers only; resolution waits until get.
     */
    public static ProfileStatusUpdatesUseCase_Factory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<ProfileStatusUpdatesConsumer> profileStatusUpdatesConsumerProvider) {
        return new ProfileStatusUpdatesUseCase_Factory(schedulerProviderProvider, profileStatusUpdatesConsumerProvider);
    }
}
