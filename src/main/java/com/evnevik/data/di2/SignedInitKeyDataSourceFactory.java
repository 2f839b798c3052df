/*
 * Supplies a SignedPreKeyStore by resolving a SignedInitKeyStore and passing it to
 * StoreModule.provideSignedInitKeyDataSource, which wraps it in a SignedPreKeyStoreImpl. get()
 * delegates to provideInstance, which reads the provider on every call, and then to provide, which
 * refuses a null result.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;
import com.evnevik.data.store.SignedInitKeyStore;
import javax.inject.Provider;

public final class SignedInitKeyDataSourceFactory implements Factory<SignedPreKeyStore> {
  private final StoreModule module;

  /**
   * Yields the database-backed store of signed init keys, which looks keys up by a string
   * identifier.
   */
  private final Provider<SignedInitKeyStore> providerProvider;

  public SignedInitKeyDataSourceFactory(StoreModule module,
      Provider<SignedInitKeyStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SignedPreKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static SignedPreKeyStore provideInstance(StoreModule instance,
      Provider<SignedInitKeyStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static SignedInitKeyDataSourceFactory create(StoreModule module,
      Provider<SignedInitKeyStore> providerProvider) {
    return new SignedInitKeyDataSourceFactory(module, providerProvider);
  }

  public static SignedPreKeyStore provide(StoreModule instance,
      SignedInitKeyStore provider) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignedInitKeyDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
