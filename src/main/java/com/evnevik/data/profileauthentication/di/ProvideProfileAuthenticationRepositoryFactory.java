/*
 * Wraps ProfileAuthenticationModule.provideProfileAuthenticationRepository in a Factory that
 * yields a ProfileFactory. get() resolves the API, Labeled and DeviceIdProvider providers in that
 * order, passes the values to the module, and throws NullPointerException if the module returns
 * null. The static create and provide methods run the same steps without holding an instance.
 */
package com.evnevik.data.profileauthentication.di;

import com.evnevik.data.profileauthentication.ProfileAuthenticationApi;
import com.evnevik.domain.device.DeviceIdProvider;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.repository.ProfileFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideProfileAuthenticationRepositoryFactory implements Factory<ProfileFactory> {
  private final ProfileAuthenticationModule module;

  private final Provider<ProfileAuthenticationApi> apiProvider;

  /**
   * Supplies the Labeled value that the module receives as its labeled argument.
   */
  private final Provider<Labeled> userRepositoryProvider;

  /**
   * Supplies the DeviceIdProvider that the module passes on to the repository.
   */
  private final Provider<DeviceIdProvider> deviceRepositoryProvider;

  public ProvideProfileAuthenticationRepositoryFactory(ProfileAuthenticationModule module,
      Provider<ProfileAuthenticationApi> apiProvider,
      Provider<Labeled> userRepositoryProvider,
      Provider<DeviceIdProvider> deviceRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ProfileFactory get() {
    return provideProfileAuthenticationRepository(module, apiProvider, userRepositoryProvider, deviceRepositoryProvider);
  }

  public static ProfileFactory provideProfileAuthenticationRepository(
      ProfileAuthenticationModule module,
      Provider<ProfileAuthenticationApi> apiProvider,
      Provider<Labeled> userRepositoryProvider,
      Provider<DeviceIdProvider> deviceRepositoryProvider) {
    // Each call resolves all three providers again, and the module constructs a new
    // ProfileAuthenticationRepositoryImpl every time, so two get() calls return two distinct
    // repositories.
    return provideProfileAuthenticationRepositoryWithModule(module, apiProvider.get(), userRepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static ProvideProfileAuthenticationRepositoryFactory create(
      ProfileAuthenticationModule module,
      Provider<ProfileAuthenticationApi> apiProvider,
      Provider<Labeled> userRepositoryProvider,
      Provider<DeviceIdProvider> deviceRepositoryProvider) {
    return new ProvideProfileAuthenticationRepositoryFactory(module, apiProvider, userRepositoryProvider, deviceRepositoryProvider);
  }

  public static ProfileFactory provideProfileAuthenticationRepositoryWithModule(
      ProfileAuthenticationModule module, ProfileAuthenticationApi api, Labeled labeled,
      DeviceIdProvider deviceIdProvider) {
    return Preconditions.checkNotNull(module.provideProfileAuthenticationRepository(api, labeled, deviceIdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
