/*
 * Supplies DeviceRepository through Dagger's Factory interface: get() takes a DeviceRepositoryImpl
 * from the provider and passes it through DeviceModule.provideDeviceRepository, which only narrows
 * the type. The provider is asked on every get(), so whether the same repository comes back
 * depends on how that provider is scoped.
 */
package com.evnevik.data.device.di;

import com.evnevik.data.device.DeviceRepositoryImpl;
import com.evnevik.domain.device.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
    private final DeviceModule module;
    private final Provider<DeviceRepositoryImpl> implProvider;

    @Override
    public DeviceRepository get() {
        return createDeviceRepository();
    }

    public DeviceRepositoryFactory(DeviceModule module, Provider<DeviceRepositoryImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public DeviceRepository createDeviceRepository() {
        return createDeviceRepository(module, implProvider);
    }

    public static DeviceRepository createDeviceRepository(DeviceModule module, Provider<DeviceRepositoryImpl> implProvider) {
        return provideDeviceRepository(module, implProvider.get());
    }

    public static DeviceRepositoryFactory create(DeviceModule module, Provider<DeviceRepositoryImpl> implProvider) {
        return new DeviceRepositoryFactory(module, implProvider);
    }

    /**
     * The module's parameter check and Preconditions.checkNotNull both guard against null, so a
     * null from implProvider fails here and not later in a caller.
     */
    public static DeviceRepository provideDeviceRepository(DeviceModule module, DeviceRepositoryImpl impl) {
        return Preconditions.checkNotNull(module.provideDeviceRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
