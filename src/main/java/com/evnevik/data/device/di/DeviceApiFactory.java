/*
 * Supplies DeviceApi instances through Dagger's Factory interface: get() takes a Retrofit from the
 * provider, passes it to DeviceModule.provideDeviceApi and rejects a null result. Nothing is
 * cached here, so each get() call asks both the provider and the module again.
 */
package com.evnevik.data.device.di;

import com.evnevik.data.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceApiFactory implements Factory<DeviceApi> {
    private final DeviceModule module;
    private final Provider<Retrofit> retrofitProvider;

    @Override
    public DeviceApi get() {
        return createDeviceApi();
    }

    public DeviceApiFactory(DeviceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public DeviceApi createDeviceApi() {
        return createDeviceApi(module, retrofitProvider);
    }

    /**
     * The static form lets a caller build the API without a factory instance; the Retrofit is
     * taken from the provider at call time, not when the factory is constructed.
     */
    public static DeviceApi createDeviceApi(DeviceModule module, Provider<Retrofit> retrofitProvider) {
        return provideDeviceApi(module, retrofitProvider.get());
    }

    public static DeviceApiFactory create(DeviceModule module, Provider<Retrofit> retrofitProvider) {
        return new DeviceApiFactory(module, retrofitProvider);
    }

    public static DeviceApi provideDeviceApi(DeviceModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideDeviceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
