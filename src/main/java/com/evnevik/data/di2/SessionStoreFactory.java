/*
 * Supplies a data-store SessionStore by resolving a DatabaseSource and passing it to
 * StoreModule.provideSessionStore, which opens the writable database and builds a new store on it.
 * get() runs provideInstance, which reads the provider on each call, and then provide. provide
 * throws a NullPointerException with the shown message if the module returns null.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.SessionStore;
import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final StoreModule module;

  /**
   * Only the DatabaseSource is injected; the store creates its own DAO master from it.
   */
  private final Provider<DatabaseSource> providerProvider;

  public SessionStoreFactory(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionStore get() {
    return provideInstance(module, providerProvider);
  }

  public static SessionStore provideInstance(StoreModule instance,
      Provider<DatabaseSource> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static SessionStoreFactory create(StoreModule module,
      Provider<DatabaseSource> providerProvider) {
    return new SessionStoreFactory(module, providerProvider);
  }

  public static SessionStore provide(StoreModule instance, DatabaseSource provider) {
    return Preconditions.checkNotNull(instance.provideSessionStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
