package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.encryption.messaging.keystore.SignedPreKeyStore;
import com.evnevik.data.store.SignedInitKeyStore;
import javax.a.a_2;

/**
 * Every get() reads the SignedInitKeyStore provider again and wraps what it yields in a new
 * SignedPreKeyStoreImpl. Whether the store underneath is shared depends on the provider passed in.
 */
public final class SignedInitKeyDataSourceFactory implements c_2<SignedPreKeyStore> {
  private final StoreModule module;

  private final a_2<SignedInitKeyStore> providerProvider;

  public SignedInitKeyDataSourceFactory(StoreModule module,
      a_2<SignedInitKeyStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SignedPreKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static SignedPreKeyStore provideInstance(StoreModule instance,
      a_2<SignedInitKeyStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static SignedInitKeyDataSourceFactory create(StoreModule module,
      a_2<SignedInitKeyStore> providerProvider) {
    return new SignedInitKeyDataSourceFactory(module, providerProvider);
  }

  public static SignedPreKeyStore provide(StoreModule instance,
      SignedInitKeyStore provider) {
    return f_2.a(instance.provideSignedInitKeyDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
