/*
 * Supplies a DeviceIdProvider taken from DataModule.provideDeviceRepository(). get() runs through
 * provide() and provideUnchecked() to provideChecked(), which rejects a null result with
 * NullPointerException. Nothing but the module is held, so each get() asks the module again.
 */
package com.evnevik.data.di;

import com.evnevik.domain.device.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<DeviceIdProvider> {
  private final DataModule module;

  public ConfigFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DeviceIdProvider get() {
    return provide();
  }

  public DeviceIdProvider provide() {
    return provideUnchecked(module);
  }

  public static DeviceIdProvider provideUnchecked(DataModule module) {
    return provideChecked(module);
  }

  public static ConfigFactory create(DataModule module) {
    return new ConfigFactory(module);
  }

  public static DeviceIdProvider provideChecked(DataModule module) {
    return Preconditions.checkNotNull(module.provideDeviceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
