package com.evnevik.domain.device.usecase;

import a.a.c_2;

import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.a.a_2;

/**
 * Builds a new GetDeviceUseCase per get(). The scheduler provider and repository are fetched at
 * that time.
 */
public final class GetDeviceUseCaseFactory implements c_2<GetDeviceUseCase> {
    private final a_2<SchedulerProvider> schedulerProvider;

    private final a_2<DeviceRepository> deviceRepositoryProvider;

    public GetDeviceUseCaseFactory(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public GetDeviceUseCase get() {
        return new GetDeviceUseCase(schedulerProvider.get(), deviceRepositoryProvider.get());
    }

    /**
     * Stores both arguments only. Nothing is fetched until get().
     */
    public static GetDeviceUseCaseFactory create(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepositoryProvider) {
        return new GetDeviceUseCaseFactory(schedulerProvider, deviceRepositoryProvider);
    }

    /** Proxies {@link GetDeviceUseCase#GetDeviceUseCase(SchedulerProvider, DeviceRepository)}. */
    public static GetDeviceUseCase newInstance(a_2<SchedulerProvider> schedulerProvider, a_2<DeviceRepository> deviceRepository) {
        // Fetches both dependencies immediately and returns one instance.
        return new GetDeviceUseCase(schedulerProvider.get(), deviceRepository.get());
    }
}
