package com.evnevik.data.di2;

import a.a.c_2;
import a.a.f_2;
import com.evnevik.data.store.SessionStore;
import javax.a.a_2;

/**
 * The keystore interface is fully qualified because the imported store class is also named
 * SessionStore. Every get() wraps the provider's store in a new SessionStoreImpl.
 */
public final class SessionDataSourceFactory implements c_2<com.evnevik.data.encryption.messaging.keystore.SessionStore> {
  private final StoreModule module;

  private final a_2<SessionStore> providerProvider;

  public SessionDataSourceFactory(StoreModule module, a_2<SessionStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.evnevik.data.encryption.messaging.keystore.SessionStore get() {
    return provideInstance(module, providerProvider);
  }

  public static com.evnevik.data.encryption.messaging.keystore.SessionStore provideInstance(
      StoreModule instance, a_2<SessionStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static SessionDataSourceFactory create(StoreModule module,
      a_2<SessionStore> providerProvider) {
    return new SessionDataSourceFactory(module, providerProvider);
  }

  public static com.evnevik.data.encryption.messaging.keystore.SessionStore provide(StoreModule instance,
      SessionStore provider) {
    return f_2.a(instance.provideSessionDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
