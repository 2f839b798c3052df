/*
 * Supplies a PreKeyStore by resolving an InitKeyStore from its provider and passing it to
 * StoreModule.provideInitKeyDataSource. get() delegates to provideInstance, which resolves the
 * provider on each call, and then to provide, which refuses a null result.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.store.InitKeyStore;
import javax.inject.Provider;

public final class InitKeyDataSourceFactory implements Factory<PreKeyStore> {
  private final StoreModule module;

  /**
   * Upstream source of the InitKeyStore, which StoreModule wraps in a PreKeyStoreImpl.
   */
  private final Provider<InitKeyStore> providerProvider;

  public InitKeyDataSourceFactory(StoreModule module,
      Provider<InitKeyStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PreKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static PreKeyStore provideInstance(StoreModule instance,
      Provider<InitKeyStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static InitKeyDataSourceFactory create(StoreModule module,
      Provider<InitKeyStore> providerProvider) {
    return new InitKeyDataSourceFactory(module, providerProvider);
  }

  public static PreKeyStore provide(StoreModule instance, InitKeyStore provider) {
    // A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideInitKeyDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
