package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.RemoteIdentityStore;
import javax.a.a_2;

/**
 * Every get() reads the DatabaseSource provider again and asks StoreModule for a new
 * RemoteIdentityStore, each with its own TungstenDaoMaster.
 */
public final class RemoteIdentityStoreFactory implements c_2<RemoteIdentityStore> {
  private final StoreModule module;

  private final a_2<DatabaseSource> providerProvider;

  public RemoteIdentityStoreFactory(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RemoteIdentityStore get() {
    return provideInstance(module, providerProvider);
  }

  public static RemoteIdentityStore provideInstance(StoreModule instance,
      a_2<DatabaseSource> providerProvider) {
    // The provider is read before the module method runs.
    return provide(instance, providerProvider.get());
  }

  public static RemoteIdentityStoreFactory create(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    return new RemoteIdentityStoreFactory(module, providerProvider);
  }

  public static RemoteIdentityStore provide(StoreModule instance, DatabaseSource provider) {
    return f_2.a(instance.provideRemoteIdentityStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
