package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.SignedInitKeyStore;
import javax.a.a_2;

/**
 * Every get() reads the DatabaseSource provider again and asks StoreModule for a new
 * SignedInitKeyStore. Repeated calls never return the same store.
 */
public final class SignedInitKeyStoreFactory implements c_2<SignedInitKeyStore> {
  private final StoreModule module;

  private final a_2<DatabaseSource> providerProvider;

  public SignedInitKeyStoreFactory(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SignedInitKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static SignedInitKeyStore provideInstance(StoreModule instance,
      a_2<DatabaseSource> providerProvider) {
    // The provider is read before the module method runs.
    return provide(instance, providerProvider.get());
  }

  public static SignedInitKeyStoreFactory create(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    return new SignedInitKeyStoreFactory(module, providerProvider);
  }

  public static SignedInitKeyStore provide(StoreModule instance, DatabaseSource provider) {
    return f_2.a(instance.provideSignedInitKeyStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
