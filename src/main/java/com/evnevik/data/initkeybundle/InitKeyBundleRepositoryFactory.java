/*
 * Dagger factory that builds InitKeyBundleRepository from seven providers. get and
 * createRepository both go through newInstance, which asks each provider for its value once per
 * call and passes the results to the constructor in order. Each call therefore yields a new
 * repository with its own upload flag and its own synchronization, even when the providers hand
 * back shared dependencies. The static create only wraps the providers; nothing is resolved until
 * a repository is requested.
 */
package com.evnevik.data.initkeybundle;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InitKeyBundleRepositoryFactory implements Factory<InitKeyBundleRepository> {
  private final Provider<InitKeyBundleSource> sourceProvider;
  private final Provider<MessageSession> messengerProvider;
  private final Provider<InitKeyBundleApi> apiProvider;
  private final Provider<Labeled> deviceIdProvider;
  private final Provider<UpdateClock> versionProvider;
  private final Provider<String> profileIdProvider;
  private final Provider<SettingsStore> preferencesProvider;

  public InitKeyBundleRepositoryFactory(Provider<InitKeyBundleSource> sourceProvider,
                                        Provider<MessageSession> messengerProvider,
                                        Provider<InitKeyBundleApi> apiProvider,
                                        Provider<Labeled> deviceIdProvider,
                                        Provider<UpdateClock> versionProvider,
                                        Provider<String> profileIdProvider,
                                        Provider<SettingsStore> preferencesProvider) {
    this.sourceProvider = sourceProvider;
    this.messengerProvider = messengerProvider;
    this.apiProvider = apiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.versionProvider = versionProvider;
    this.profileIdProvider = profileIdProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InitKeyBundleRepository get() {
    return createRepository();
  }

  public InitKeyBundleRepository createRepository() {
    return newInstance(
        sourceProvider,
        messengerProvider,
        apiProvider,
        deviceIdProvider,
        versionProvider,
        profileIdProvider,
        preferencesProvider);
  }

  /**
   * Stores the providers only; none of them is called here.
   */
  public static InitKeyBundleRepositoryFactory create(Provider<InitKeyBundleSource> sourceProvider,
                                                      Provider<MessageSession> messengerProvider,
                                                      Provider<InitKeyBundleApi> apiProvider,
                                                      Provider<Labeled> deviceIdProvider,
                                                      Provider<UpdateClock> versionProvider,
                                                      Provider<String> profileIdProvider,
                                                      Provider<SettingsStore> preferencesProvider) {
    return new InitKeyBundleRepositoryFactory(
        sourceProvider,
        messengerProvider,
        apiProvider,
        deviceIdProvider,
        versionProvider,
        profileIdProvider,
        preferencesProvider);
  }

  /**
   * Providers are read in constructor order; if one throws, no repository is built.
   */
  public static InitKeyBundleRepository newInstance(
      Provider<InitKeyBundleSource> sourceProvider,
      Provider<MessageSession> messengerProvider,
      Provider<InitKeyBundleApi> apiProvider,
      Provider<Labeled> deviceIdProvider,
      Provider<UpdateClock> versionProvider,
      Provider<String> profileIdProvider,
      Provider<SettingsStore> preferencesProvider) {
    return new InitKeyBundleRepository(
        sourceProvider.get(),
        messengerProvider.get(),
        apiProvider.get(),
        deviceIdProvider.get(),
        versionProvider.get(),
        profileIdProvider.get(),
        preferencesProvider.get());
  }
}
