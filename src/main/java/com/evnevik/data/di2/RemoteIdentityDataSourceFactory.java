package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.encryption.messaging.keystore.IdentityKeyStore;
import com.evnevik.data.store.RemoteIdentityStore;
import javax.a.a_2;

/**
 * Every get() reads the RemoteIdentityStore provider again and wraps what it yields in a new
 * IdentityKeyStoreImpl. Whether the store underneath is shared depends on the provider passed in.
 */
public final class RemoteIdentityDataSourceFactory implements c_2<IdentityKeyStore> {
  private final StoreModule module;

  private final a_2<RemoteIdentityStore> providerProvider;

  public RemoteIdentityDataSourceFactory(StoreModule module,
      a_2<RemoteIdentityStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IdentityKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static IdentityKeyStore provideInstance(StoreModule instance,
      a_2<RemoteIdentityStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static RemoteIdentityDataSourceFactory create(StoreModule module,
      a_2<RemoteIdentityStore> providerProvider) {
    return new RemoteIdentityDataSourceFactory(module, providerProvider);
  }

  public static IdentityKeyStore provide(StoreModule instance,
      RemoteIdentityStore provider) {
    return f_2.a(instance.provideRemoteIdentityDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
