package com.evnevik.domain.device.usecase;

import c.a.n;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.scheduling.SchedulerProvider;

import e.e.b.j;

/**
 * The input string is passed unchanged to DeviceRepository.getDevice as the registration id.
 */
public final class GetDeviceUseCase extends UseCase<String, Device> {

    private final DeviceRepository deviceRepository;

    public GetDeviceUseCase(SchedulerProvider schedulerProvider, DeviceRepository deviceRepository) {
        super(schedulerProvider);
        j.b(schedulerProvider, "schedulerProvider");
        j.b(deviceRepository, "deviceRepository");

        this.deviceRepository = deviceRepository;
    }

    @Override
    protected n<Device> buildObservable(String deviceId) {
        j.b(deviceId, "deviceId");
        // A failure from the repository lookup is not handled here.
        n<Device> observable = deviceRepository.getDevice(deviceId).e();
        j.a(observable, "deviceRepository.getDevi\u2026(deviceId).toObservable()");

        return observable;
    }
}
