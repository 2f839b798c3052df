package com.evnevik.domain.device.usecase;

import a.a.c_2;

import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.a.a_2;

/**
 * Builds a new RemoveDeviceUseCase per get(). The scheduler provider and repository are fetched at
 * that time.
 */
public final class RemoveDeviceUseCaseFactory implements c_2<RemoveDeviceUseCase> {
    private final a_2<SchedulerProvider> schedulerProvider;

    private final a_2<DeviceRepository> deviceRepositoryProvider;

    public RemoveDeviceUseCaseFactory(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public RemoveDeviceUseCase get() {
        return new RemoveDeviceUseCase(schedulerProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Stores both arguments only. Nothing is fetched until get().
     */
    public static RemoveDeviceUseCaseFactory create(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepositoryProvider) {
        return new RemoveDeviceUseCaseFactory(schedulerProvider, deviceRepositoryProvider);
    }

    /** Proxies {@link RemoveDeviceUseCase#RemoveDeviceUseCase(SchedulerProvider, DeviceRepository)}. */
    public static RemoveDeviceUseCase newInstance(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepository) {
        // Fetches both dependencies immediately and returns one instance.
        return new RemoveDeviceUseCase(schedulerProvider.get(), deviceRepository.get());
    }
}
