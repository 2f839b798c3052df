/*
 * Looks up one device through DeviceRepository.getDevice and turns the Single into an Observable
 * for the UseCase base. The base takes the String argument and receives the scheduler provider.
 */
package com.evnevik.domain.device.usecase;

import io.reactivex.Observable;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GetDeviceUseCase extends UseCase<String, Device> {

    private final DeviceRepository deviceRepository;

    public GetDeviceUseCase(SchedulerProvider schedulerProvider, DeviceRepository deviceRepository) {
        // Java requires the super call first, so the base class gets the scheduler provider before
        // the null check below runs.
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(deviceRepository, "deviceRepository");

        this.deviceRepository = deviceRepository;
    }

    @Override
    protected Observable<Device> buildObservable(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Observable<Device> observable = deviceRepository.getDevice(deviceId).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "deviceRepository.getDevi\u2026(deviceId).toObservable()");

        return observable;
    }
}
