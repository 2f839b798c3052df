/*
 * Supplies an InitKeyStore by resolving a DatabaseSource and handing it to
 * StoreModule.provideInitKeyStore, which builds a new store on that source's writable database.
 * The call path runs from get() to provideInstance to provide, and the provider is read on every
 * get().
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.InitKeyStore;
import javax.inject.Provider;

public final class InitKeyStoreFactory implements Factory<InitKeyStore> {
  private final StoreModule module;

  private final Provider<DatabaseSource> providerProvider;

  public InitKeyStoreFactory(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InitKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static InitKeyStore provideInstance(StoreModule instance,
      Provider<DatabaseSource> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static InitKeyStoreFactory create(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    return new InitKeyStoreFactory(module, providerProvider);
  }

  public static InitKeyStore provide(StoreModule instance, DatabaseSource provider) {
    // provideInitKeyStore builds a new InitKeyStore on every call, so each get() yields a new
    // instance; a null result would throw a NullPointerException.
    return Preconditions.checkNotNull(instance.provideInitKeyStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
