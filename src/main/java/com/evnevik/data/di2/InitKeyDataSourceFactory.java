package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.encryption.messaging.keystore.PreKeyStore;
import com.evnevik.data.store.InitKeyStore;
import javax.a.a_2;

/**
 * Every get() reads the InitKeyStore provider again and wraps what it yields in a new
 * PreKeyStoreImpl. Whether the store underneath is shared depends on the provider passed in.
 */
public final class InitKeyDataSourceFactory implements c_2<PreKeyStore> {
  private final StoreModule module;

  private final a_2<InitKeyStore> providerProvider;

  public InitKeyDataSourceFactory(StoreModule module,
      a_2<InitKeyStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PreKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static PreKeyStore provideInstance(StoreModule instance,
      a_2<InitKeyStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static InitKeyDataSourceFactory create(StoreModule module,
      a_2<InitKeyStore> providerProvider) {
    return new InitKeyDataSourceFactory(module, providerProvider);
  }

  public static PreKeyStore provide(StoreModule instance, InitKeyStore provider) {
    return f_2.a(instance.provideInitKeyDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
