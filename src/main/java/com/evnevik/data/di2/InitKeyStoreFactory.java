package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.InitKeyStore;
import javax.a.a_2;

/**
 * Every get() reads the DatabaseSource provider again and asks StoreModule for a new InitKeyStore.
 * Repeated calls never return the same store.
 */
public final class InitKeyStoreFactory implements c_2<InitKeyStore> {
  private final StoreModule module;

  private final a_2<DatabaseSource> providerProvider;

  public InitKeyStoreFactory(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InitKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static InitKeyStore provideInstance(StoreModule instance,
      a_2<DatabaseSource> providerProvider) {
    // The provider is read before the module method runs.
    return provide(instance, providerProvider.get());
  }

  public static InitKeyStoreFactory create(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    return new InitKeyStoreFactory(module, providerProvider);
  }

  public static InitKeyStore provide(StoreModule instance, DatabaseSource provider) {
    return f_2.a(instance.provideInitKeyStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
