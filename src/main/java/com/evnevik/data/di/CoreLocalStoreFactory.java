/*
 * Supplies a KeyProvider made by DataModule2.createTokenDbWithStore from a Context, a
 * KeyStoreHelper and another KeyProvider, each resolved from its own Provider. get() calls
 * provideInstance, which resolves the three dependencies and hands them to provideLocalStore for
 * the null-checked module call. The input KeyProvider comes from storeProvider, so the binding
 * behind storeProvider decides which KeyProvider instance the module receives.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.data.security.KeyProvider;
import com.evnevik.data.security.KeyStoreHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLocalStoreFactory implements Factory<KeyProvider> {
  private final DataModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyStoreHelper> configProvider;

  private final Provider<KeyProvider> storeProvider;

  public CoreLocalStoreFactory(DataModule2 module, Provider<Context> contextProvider,
      Provider<KeyStoreHelper> configProvider, Provider<KeyProvider> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public KeyProvider get() {
    return provideInstance(module, contextProvider, configProvider, storeProvider);
  }

  public static KeyProvider provideInstance(DataModule2 module, Provider<Context> contextProvider,
      Provider<KeyStoreHelper> configProvider, Provider<KeyProvider> storeProvider) {
    // Java evaluates these arguments left to right, so the context, config and store providers are
    // queried in that order on each call.
    return provideLocalStore(module, contextProvider.get(), configProvider.get(), storeProvider.get());
  }

  public static CoreLocalStoreFactory create(DataModule2 module,
      Provider<Context> contextProvider, Provider<KeyStoreHelper> configProvider,
      Provider<KeyProvider> storeProvider) {
    return new CoreLocalStoreFactory(module, contextProvider, configProvider, storeProvider);
  }

  public static KeyProvider provideLocalStore(DataModule2 instance, Context context,
      KeyStoreHelper config, KeyProvider store) {
    // A null result from createTokenDbWithStore throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createTokenDbWithStore(context, config, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
