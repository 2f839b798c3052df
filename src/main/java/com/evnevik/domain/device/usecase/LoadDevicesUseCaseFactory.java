package com.evnevik.domain.device.usecase;

import a.a.c_2;

import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.a.a_2;

/**
 * Builds a new LoadDevicesUseCase per get(), so each instance has its own subject.
 */
public final class LoadDevicesUseCaseFactory implements c_2<LoadDevicesUseCase> {
    private final a_2<SchedulerProvider> schedulerProvider;

    private final a_2<DeviceRepository> deviceRepositoryProvider;

    public LoadDevicesUseCaseFactory(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public LoadDevicesUseCase get() {
        return new LoadDevicesUseCase(schedulerProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Stores both arguments only. No dependency is fetched here.
     */
    public static LoadDevicesUseCaseFactory create(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepositoryProvider) {
        return new LoadDevicesUseCaseFactory(schedulerProvider, deviceRepositoryProvider);
    }

    /** Proxies {@link LoadDevicesUseCase#LoadDevicesUseCase(SchedulerProvider, DeviceRepository)}. */
    public static LoadDevicesUseCase newInstance(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepository) {
        // Fetches the scheduler provider and repository immediately and returns one instance.
        return new LoadDevicesUseCase(schedulerProvider.get(), deviceRepository.get());
    }
}
