/*
 * Dagger factory producing a new ProfileWriteRepository on each get, reading the device id,
 * ProfileApi, label source and ProfileService from their providers at that moment.
 */
package com.evnevik.data.user;

import com.evnevik.domain.label.Labeled;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileWriteRepositoryFactory implements Factory<ProfileWriteRepository> {
  private final Provider<String> deviceIdProvider;

  private final Provider<ProfileApi> profileApiProvider;

  /**
   * Feeds the repository's commandIdSource, which supplies the label for each request.
   */
  private final Provider<Labeled> settingsProvider;
  private final Provider<ProfileService> localProvider;

  public ProfileWriteRepositoryFactory(Provider<String> deviceIdProvider,
      Provider<ProfileApi> profileApiProvider, Provider<Labeled> settingsProvider,
      Provider<ProfileService> localProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.profileApiProvider = profileApiProvider;
    this.settingsProvider = settingsProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ProfileWriteRepository get() {
    return provideInstance(deviceIdProvider, profileApiProvider, settingsProvider, localProvider);
  }

  /**
   * The provider order must match the repository constructor: device id, API, label source, then
   * local store. Each provider is read once per call.
   */
  public static ProfileWriteRepository provideInstance(Provider<String> deviceIdProvider,
      Provider<ProfileApi> profileApiProvider, Provider<Labeled> settingsProvider,
      Provider<ProfileService> localProvider) {
    return new ProfileWriteRepository(deviceIdProvider.get(), 
        profileApiProvider.get(), settingsProvider.get(), localProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static ProfileWriteRepositoryFactory create(Provider<String> deviceIdProvider,
      Provider<ProfileApi> profileApiProvider, Provider<Labeled> settingsProvider,
      Provider<ProfileService> localProvider) {
    return new ProfileWriteRepositoryFactory(deviceIdProvider, profileApiProvider, settingsProvider, localProvider);
  }
}
