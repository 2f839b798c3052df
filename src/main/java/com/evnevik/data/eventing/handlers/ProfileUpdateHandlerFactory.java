/*
 * Dagger factory for ProfileUpdateHandler. get hands the three providers to createInstance, which
 * resolves each one once and builds a new handler, so the visible profile id stays fixed for the
 * life of that handler.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.data.logout.LogoutHandler;
import com.evnevik.domain.repository.ProfileDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileUpdateHandlerFactory implements Factory<ProfileUpdateHandler> {
  private final Provider<LogoutHandler> logoutHandlerProvider;

  /**
   * Resolved when the handler is created. The handler compares deleted profile ids against this
   * value to choose between logout and deleting the profile data.
   */
  private final Provider<String> visibleProfileIdProvider;

  private final Provider<ProfileDataStore> profileRepositoryProvider;

  public ProfileUpdateHandlerFactory(
      Provider<LogoutHandler> logoutHandlerProvider,
      Provider<String> visibleProfileIdProvider,
      Provider<ProfileDataStore> profileRepositoryProvider) {
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.visibleProfileIdProvider = visibleProfileIdProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileUpdateHandler get() {
    return createInstance(logoutHandlerProvider, visibleProfileIdProvider,
        profileRepositoryProvider);
  }

  public static ProfileUpdateHandlerFactory create(Provider<LogoutHandler> logoutHandlerProvider,
      Provider<String> visibleProfileIdProvider,
      Provider<ProfileDataStore> profileRepositoryProvider) {
    return new ProfileUpdateHandlerFactory(logoutHandlerProvider, visibleProfileIdProvider,
        profileRepositoryProvider);
  }

  public static ProfileUpdateHandler createInstance(Provider<LogoutHandler> logoutHandlerProvider,
      Provider<String> visibleProfileIdProvider,
      Provider<ProfileDataStore> profileRepositoryProvider) {
    // The String provider's value is taken at this moment, so a later change in what the provider
    // returns does not reach a handler that already exists.
    return new ProfileUpdateHandler(logoutHandlerProvider.get(), visibleProfileIdProvider.get(),
        profileRepositoryProvider.get());
  }
}
