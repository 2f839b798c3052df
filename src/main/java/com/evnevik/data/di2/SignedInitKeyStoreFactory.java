/*
 * Supplies a SignedInitKeyStore by resolving a DatabaseSource and passing it to
 * StoreModule.provideSignedInitKeyStore, which builds a new store on the source's writable
 * database. The path runs from get() to provideInstance, which reads the provider on each call, to
 * provide.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.SignedInitKeyStore;
import javax.inject.Provider;

public final class SignedInitKeyStoreFactory implements Factory<SignedInitKeyStore> {
  private final StoreModule module;

  private final Provider<DatabaseSource> providerProvider;

  public SignedInitKeyStoreFactory(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SignedInitKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static SignedInitKeyStore provideInstance(StoreModule instance,
      Provider<DatabaseSource> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static SignedInitKeyStoreFactory create(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    return new SignedInitKeyStoreFactory(module, providerProvider);
  }

  public static SignedInitKeyStore provide(StoreModule instance, DatabaseSource provider) {
    // Each call yields a new store because the module method always constructs one; a null result
    // throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSignedInitKeyStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
