/*
 * Dagger factory for the device deleted handler. It holds providers for the logout handler and the
 * profile store. Each get resolves both providers and builds a new handler from them. create only
 * stores the providers.
 */
package com.evnevik.data.eventing.handlers;

import dagger.internal.Factory;
import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.domain.repository.ProfileDataStore;
import javax.inject.Provider;

public final class DeviceDeletedHandlerFactory implements Factory<DeviceDeletedHandler> {
  private final Provider<LogoutHandler> logoutHandlerProvider;

  private final Provider<ProfileDataStore> profileRepositoryProvider;

  public DeviceDeletedHandlerFactory(Provider<LogoutHandler> logoutHandlerProvider,
      Provider<ProfileDataStore> profileRepositoryProvider) {
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public DeviceDeletedHandler get() {
    // A new handler is built on every call; this factory does no caching.
    return provideInstance(logoutHandlerProvider, profileRepositoryProvider);
  }

  public static DeviceDeletedHandler provideInstance(Provider<LogoutHandler> logoutHandlerProvider,
      Provider<ProfileDataStore> profileRepositoryProvider) {
    // Argument order matters: the logout handler comes first, matching the handler's constructor.
    return new DeviceDeletedHandler(logoutHandlerProvider.get(), profileRepositoryProvider.get());
  }

  public static DeviceDeletedHandlerFactory create(Provider<LogoutHandler> logoutHandlerProvider,
      Provider<ProfileDataStore> profileRepositoryProvider) {
    // Nothing is resolved yet; the providers are called only when get or provideInstance runs.
    return new DeviceDeletedHandlerFactory(logoutHandlerProvider, profileRepositoryProvider);
  }
}
