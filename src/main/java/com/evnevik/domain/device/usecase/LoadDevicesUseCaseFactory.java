/*
 * Dagger Factory for LoadDevicesUseCase. Every get() or newInstance builds a separate use case,
 * each with its own subject, from the scheduler provider and device repository fetched from their
 * providers at that moment.
 */
package com.evnevik.domain.device.usecase;

import dagger.internal.Factory;

import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class LoadDevicesUseCaseFactory implements Factory<LoadDevicesUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * Keeps both providers unresolved until an instance is requested.
     */
    public LoadDevicesUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public LoadDevicesUseCase get() {
        return new LoadDevicesUseCase(schedulerProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Static way to wrap the two providers in a new factory.
     */
    public static LoadDevicesUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new LoadDevicesUseCaseFactory(schedulerProvider, deviceRepositoryProvider);
    }

    /** Proxies {@link LoadDevicesUseCase#LoadDevicesUseCase(SchedulerProvider, DeviceRepository)}. */
    public static LoadDevicesUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepository) {
        return new LoadDevicesUseCase(schedulerProvider.get(), deviceRepository.get());
    }
}
