/*
 * Supplies a ProfileNameFormatter built from a BurnOnReadFormatter by DataModule3.bindSyncSource.
 * The path is get(), then provide(), then the static resolve() that pulls the formatter from its
 * provider, then checkedProvide(). No result is held between calls.
 */
package com.evnevik.data.di;

import com.evnevik.data.providers.BurnOnReadFormatter;
import com.evnevik.domain.common.ProfileNameFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<ProfileNameFormatter> {
  private final DataModule3 module;

  private final Provider<BurnOnReadFormatter> burnOnReadFormatterProvider;

  public LocalStoreFactory(DataModule3 module,
                           Provider<BurnOnReadFormatter> burnOnReadFormatterProvider) {
    this.module = module;
    this.burnOnReadFormatterProvider = burnOnReadFormatterProvider;
  }

  @Override
  public ProfileNameFormatter get() {
    return provide();
  }

  public ProfileNameFormatter provide() {
    return resolve(module, burnOnReadFormatterProvider);
  }

  public static ProfileNameFormatter resolve(DataModule3 module,
                                             Provider<BurnOnReadFormatter> provider) {
    // The formatter is fetched on every call, so any scoping comes from the provider, not from
    // this factory.
    return checkedProvide(module, provider.get());
  }

  public static LocalStoreFactory create(DataModule3 module,
                                         Provider<BurnOnReadFormatter> burnOnReadFormatterProvider) {
    return new LocalStoreFactory(module, burnOnReadFormatterProvider);
  }

  public static ProfileNameFormatter checkedProvide(DataModule3 module, BurnOnReadFormatter source) {
    // Callers that already hold a formatter can call this directly and skip the provider. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.bindSyncSource(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
