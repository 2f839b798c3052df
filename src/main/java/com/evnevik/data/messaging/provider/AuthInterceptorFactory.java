/*
 * Dagger factory that supplies a WebSocketUrlInterceptor by calling
 * MessagingModule.createAuthInterceptor. get() resolves the ProfileDataStore provider at call time
 * and passes the store to the module. The static create builds the factory, and the static provide
 * overloads let generated code build the value without an instance. A null from the module fails
 * the Preconditions check with a NullPointerException.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.network.websocket.interceptor.WebSocketUrlInterceptor;
import com.evnevik.domain.repository.ProfileDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AuthInterceptorFactory implements Factory<WebSocketUrlInterceptor> {
  private final MessagingModule module;

  private final Provider<ProfileDataStore> profileDataStoreProvider;

  public AuthInterceptorFactory(MessagingModule module,
      Provider<ProfileDataStore> profileDataStoreProvider) {
    this.module = module;
    this.profileDataStoreProvider = profileDataStoreProvider;
  }

  @Override
  public WebSocketUrlInterceptor get() {
    return provide(module, profileDataStoreProvider);
  }

  public static WebSocketUrlInterceptor provide(MessagingModule module,
      Provider<ProfileDataStore> profileDataStoreProvider) {
    // The provider is asked on every call, so whether the same store is reused depends on that
    // provider alone.
    return provide(module, profileDataStoreProvider.get());
  }

  public static AuthInterceptorFactory create(MessagingModule module,
      Provider<ProfileDataStore> profileDataStoreProvider) {
    return new AuthInterceptorFactory(module, profileDataStoreProvider);
  }

  public static WebSocketUrlInterceptor provide(MessagingModule module,
      ProfileDataStore profileDataStore) {
    return Preconditions.checkNotNull(module.createAuthInterceptor(profileDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
