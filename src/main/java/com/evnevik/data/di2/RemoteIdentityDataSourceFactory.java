/*
 * Supplies an IdentityKeyStore by resolving a RemoteIdentityStore and passing it to
 * StoreModule.provideRemoteIdentityDataSource, which wraps it in an IdentityKeyStoreImpl. get()
 * forwards to provideInstance, which reads the provider on each call, and then to provide, which
 * checks the result for null.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.store.RemoteIdentityStore;
import javax.inject.Provider;

public final class RemoteIdentityDataSourceFactory implements Factory<IdentityKeyStore> {
  private final StoreModule module;

  /**
   * Resolved once per get(), so the module receives whatever instance this provider yields at that
   * moment.
   */
  private final Provider<RemoteIdentityStore> providerProvider;

  public RemoteIdentityDataSourceFactory(StoreModule module,
      Provider<RemoteIdentityStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IdentityKeyStore get() {
    return provideInstance(module, providerProvider);
  }

  public static IdentityKeyStore provideInstance(StoreModule instance,
      Provider<RemoteIdentityStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static RemoteIdentityDataSourceFactory create(StoreModule module,
      Provider<RemoteIdentityStore> providerProvider) {
    return new RemoteIdentityDataSourceFactory(module, providerProvider);
  }

  public static IdentityKeyStore provide(StoreModule instance,
      RemoteIdentityStore provider) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemoteIdentityDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
