/*
 * Supplies ProfileMetaData from DataModule3.getSettings(). get() runs through provide() and
 * provideUnchecked() into provideChecked(), where a null result becomes a NullPointerException.
 * Only the module is held and nothing is cached, so each get() calls getSettings() again.
 */
package com.evnevik.data.di;

import com.evnevik.domain.profile.model3.ProfileMetaData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceClientFactory implements Factory<ProfileMetaData> {
  private final DataModule3 module;

  public ServiceClientFactory(DataModule3 module) {
    this.module = module;
  }

  @Override
  public ProfileMetaData get() {
    return provide();
  }

  public ProfileMetaData provide() {
    return provideUnchecked(module);
  }

  public static ProfileMetaData provideUnchecked(DataModule3 module) {
    return provideChecked(module);
  }

  public static ServiceClientFactory create(DataModule3 module) {
    return new ServiceClientFactory(module);
  }

  public static ProfileMetaData provideChecked(DataModule3 module) {
    return Preconditions.checkNotNull(module.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
