/*
 * Supplies a RemoteIdentityStore by resolving a DatabaseSource and passing it to
 * StoreModule.provideRemoteIdentityStore. get() delegates to provideInstance and then to provide,
 * and the DatabaseSource provider is read on each get(). The module builds a new store each time,
 * and that store opens the source's writable database in its constructor.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.RemoteIdentityStore;
import javax.inject.Provider;

public final class RemoteIdentityStoreFactory implements Factory<RemoteIdentityStore> {
  private final StoreModule module;

  private final Provider<DatabaseSource> providerProvider;

  public RemoteIdentityStoreFactory(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RemoteIdentityStore get() {
    return provideInstance(module, providerProvider);
  }

  public static RemoteIdentityStore provideInstance(StoreModule instance,
      Provider<DatabaseSource> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static RemoteIdentityStoreFactory create(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    return new RemoteIdentityStoreFactory(module, providerProvider);
  }

  public static RemoteIdentityStore provide(StoreModule instance, DatabaseSource provider) {
    // checkNotNull guards the module result and throws a NullPointerException with this message on
    // null.
    return Preconditions.checkNotNull(instance.provideRemoteIdentityStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
