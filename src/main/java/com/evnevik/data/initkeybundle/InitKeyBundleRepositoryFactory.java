package com.evnevik.data.initkeybundle;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.label.Labeled;

/**
 * Builds a new InitKeyBundleRepository on every get(); nothing is cached.
 */
public final class InitKeyBundleRepositoryFactory implements a.a.c_2<InitKeyBundleRepository> {
  private final javax.a.a_2<InitKeyBundleSource> sourceProvider;
  private final javax.a.a_2<MessageSession> messengerProvider;
  private final javax.a.a_2<InitKeyBundleApi> apiProvider;
  private final javax.a.a_2<Labeled> deviceIdProvider;
  private final javax.a.a_2<UpdateClock> versionProvider;
  private final javax.a.a_2<String> profileIdProvider;
  private final javax.a.a_2<SettingsStore> preferencesProvider;

  public InitKeyBundleRepositoryFactory(javax.a.a_2<InitKeyBundleSource> sourceProvider,
                                        javax.a.a_2<MessageSession> messengerProvider,
                                        javax.a.a_2<InitKeyBundleApi> apiProvider,
                                        javax.a.a_2<Labeled> deviceIdProvider,
                                        javax.a.a_2<UpdateClock> versionProvider,
                                        javax.a.a_2<String> profileIdProvider,
                                        javax.a.a_2<SettingsStore> preferencesProvider) {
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

  public static InitKeyBundleRepositoryFactory create(javax.a.a_2<InitKeyBundleSource> sourceProvider,
                                                      javax.a.a_2<MessageSession> messengerProvider,
                                                      javax.a.a_2<InitKeyBundleApi> apiProvider,
                                                      javax.a.a_2<Labeled> deviceIdProvider,
                                                      javax.a.a_2<UpdateClock> versionProvider,
                                                      javax.a.a_2<String> profileIdProvider,
                                                      javax.a.a_2<SettingsStore> preferencesProvider) {
    // Only wraps the providers; nothing is resolved until get or createRepository runs.
    return new InitKeyBundleRepositoryFactory(
        sourceProvider,
        messengerProvider,
        apiProvider,
        deviceIdProvider,
        versionProvider,
        profileIdProvider,
        preferencesProvider);
  }

  public static InitKeyBundleRepository newInstance(
      javax.a.a_2<InitKeyBundleSource> sourceProvider,
      javax.a.a_2<MessageSession> messengerProvider,
      javax.a.a_2<InitKeyBundleApi> apiProvider,
      javax.a.a_2<Labeled> deviceIdProvider,
      javax.a.a_2<UpdateClock> versionProvider,
      javax.a.a_2<String> profileIdProvider,
      javax.a.a_2<SettingsStore> preferencesProvider) {
    // Each provider's get() is called once per repository, in constructor argument order.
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
