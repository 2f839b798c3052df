/*
 * Removes one device through DeviceRepository.removeDevice and hands the result to the UseCase
 * base as an Observable typed Void.
 */
package com.evnevik.domain.device.usecase;

import io.reactivex.Observable;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.device.DeviceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveDeviceUseCase extends UseCase<String, Void> {

    private final DeviceRepository deviceRepository;

    public RemoveDeviceUseCase(SchedulerProvider schedulerProvider, DeviceRepository deviceRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(deviceRepository, "deviceRepository");

        this.deviceRepository = deviceRepository;
    }

    @Override
    protected Observable<Void> buildObservable(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        // A Completable converted to an Observable emits no items, only completion or the error,
        // so subscribers learn of success through onComplete. The raw type lets it stand as an
        // Observable of Void.
        Observable observable = deviceRepository.removeDevice(deviceId).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "deviceRepository.removeD\u2026(deviceId).toObservable()");

        return observable;
    }
}
