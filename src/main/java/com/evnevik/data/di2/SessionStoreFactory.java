package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.store.SessionStore;
import javax.a.a_2;

/**
 * Every get() reads the DatabaseSource provider again and asks StoreModule for a new SessionStore.
 * Repeated calls never return the same store.
 */
public final class SessionStoreFactory implements c_2<SessionStore> {
  private final StoreModule module;

  private final a_2<DatabaseSource> providerProvider;

  public SessionStoreFactory(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionStore get() {
    return provideInstance(module, providerProvider);
  }

  public static SessionStore provideInstance(StoreModule instance,
      a_2<DatabaseSource> providerProvider) {
    // The provider is read before the module method runs.
    return provide(instance, providerProvider.get());
  }

  public static SessionStoreFactory create(StoreModule module,
      a_2<DatabaseSource> providerProvider) {
    return new SessionStoreFactory(module, providerProvider);
  }

  public static SessionStore provide(StoreModule instance, DatabaseSource provider) {
    return f_2.a(instance.provideSessionStore(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
