/*
 * Dagger Factory that creates a new RemoveDeviceUseCase per get() or newInstance call. It takes
 * the scheduler provider and device repository from their providers only at that call.
 */
package com.evnevik.domain.device.usecase;

import dagger.internal.Factory;

import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class RemoveDeviceUseCaseFactory implements Factory<RemoveDeviceUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * Stores the providers without resolving them.
     */
    public RemoveDeviceUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public RemoveDeviceUseCase get() {
        return new RemoveDeviceUseCase(schedulerProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Static shortcut for wrapping the two providers in a factory.
     */
    public static RemoveDeviceUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new RemoveDeviceUseCaseFactory(schedulerProvider, deviceRepositoryProvider);
    }

    /** Proxies {@link RemoveDeviceUseCase#RemoveDeviceUseCase(SchedulerProvider, DeviceRepository)}. */
    public static RemoveDeviceUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepository) {
        return new RemoveDeviceUseCase(schedulerProvider.get(), deviceRepository.get());
    }
}
