package com.evnevik.domain.device.usecase;

import c.a.n;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.e.b.j;

/**
 * Output type is Void, so callers wait for completion or error rather than for a value.
 */
public final class RemoveDeviceUseCase extends UseCase<String, Void> {

    private final DeviceRepository deviceRepository;

    public RemoveDeviceUseCase(SchedulerProvider schedulerProvider, DeviceRepository deviceRepository) {
        super(schedulerProvider);
        j.b(schedulerProvider, "schedulerProvider");
        j.b(deviceRepository, "deviceRepository");

        this.deviceRepository = deviceRepository;
    }

    @Override
    protected n<Void> buildObservable(String deviceId) {
        j.b(deviceId, "deviceId");
        // The input is passed to removeDevice as the registration id.
        n observable = deviceRepository.removeDevice(deviceId).f();
        j.a(observable, "deviceRepository.removeD\u2026(deviceId).toObservable()");

        return observable;
    }
}
