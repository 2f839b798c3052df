/*
 * Dagger Factory that makes a new GetDeviceUseCase each time. It reads the scheduler provider and
 * the device repository from their providers only when get() or newInstance is called.
 */
package com.evnevik.domain.device.usecase;

import dagger.internal.Factory;

import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class GetDeviceUseCaseFactory implements Factory<GetDeviceUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * Stores the providers without calling them, so building the factory needs neither dependency
     * yet.
     */
    public GetDeviceUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public GetDeviceUseCase get() {
        return new GetDeviceUseCase(schedulerProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Static entry that wraps the two providers in a new factory.
     */
    public static GetDeviceUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new GetDeviceUseCaseFactory(schedulerProvider, deviceRepositoryProvider);
    }

    /** Proxies {@link GetDeviceUseCase#GetDeviceUseCase(SchedulerProvider, DeviceRepository)}. */
    public static GetDeviceUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<DeviceRepository> deviceRepository) {
        return new GetDeviceUseCase(schedulerProvider.get(), deviceRepository.get());
    }
}
