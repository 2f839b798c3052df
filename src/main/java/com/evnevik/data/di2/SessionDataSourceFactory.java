/*
 * Supplies the keystore-side SessionStore by resolving the data-side
 * com.evnevik.data.store.SessionStore and passing it to StoreModule.provideSessionDataSource,
 * which wraps it in a SessionStoreImpl. get() goes through provideInstance, which reads the
 * provider on each call, to provide, which rejects null.
 */
package com.evnevik.data.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.store.SessionStore;
import javax.inject.Provider;

public final class SessionDataSourceFactory implements Factory<com.evnevik.data.encryption.protocol.keystore.SessionStore> {
  private final StoreModule module;

  /**
   * This provider yields the imported data-store SessionStore, not the keystore type that this
   * factory produces.
   */
  private final Provider<SessionStore> providerProvider;

  public SessionDataSourceFactory(StoreModule module, Provider<SessionStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public com.evnevik.data.encryption.protocol.keystore.SessionStore get() {
    return provideInstance(module, providerProvider);
  }

  public static com.evnevik.data.encryption.protocol.keystore.SessionStore provideInstance(
      StoreModule instance, Provider<SessionStore> providerProvider) {
    return provide(instance, providerProvider.get());
  }

  public static SessionDataSourceFactory create(StoreModule module,
      Provider<SessionStore> providerProvider) {
    return new SessionDataSourceFactory(module, providerProvider);
  }

  public static com.evnevik.data.encryption.protocol.keystore.SessionStore provide(StoreModule instance,
      SessionStore provider) {
    return Preconditions.checkNotNull(instance.provideSessionDataSource(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
