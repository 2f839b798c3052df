/*
 * Turns a Retrofit into a DeviceApi and exposes DeviceRepositoryImpl under the DeviceRepository
 * interface; the two factories in this package call these methods.
 */
package com.evnevik.data.device.di;

import com.evnevik.data.device.DeviceApi;
import com.evnevik.data.device.DeviceRepositoryImpl;
import com.evnevik.domain.device.DeviceRepository;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class DeviceModule {
    public final DeviceApi provideDeviceApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object api = retrofit.create(DeviceApi.class);
        Intrinsics.checkExpressionValueIsNotNull(api, "retrofit.create(DeviceApi::class.java)");
        return (DeviceApi) api;
    }

    /**
     * Returns impl unchanged and only narrows its type; a null argument throws first.
     */
    public final DeviceRepository provideDeviceRepository(DeviceRepositoryImpl impl) {
        Intrinsics.checkParameterIsNotNull(impl, "impl");
        return impl;
    }
}
