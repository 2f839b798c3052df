package com.evnevik.domain.profile.init;

import com.evnevik.domain.connectivity.ProfileInitializer;

/**
 * Each get() builds a new ProfileInitRunner around whatever ProfileInitializer the provider
 * returns at that moment.
 */
public final class ProfileInitRunnerFactory implements a.a.c_2<ProfileInitRunner> {
  private final javax.a.a_2<ProfileInitializer> initializerProvider;

  public ProfileInitRunnerFactory(javax.a.a_2<ProfileInitializer> initializerProvider) {
    this.initializerProvider = initializerProvider;
  }

  @Override
  public ProfileInitRunner get() {
    return newInstance(initializerProvider);
  }

  public static ProfileInitRunner newInstance(javax.a.a_2<ProfileInitializer> initializerProvider) {
    return new ProfileInitRunner(initializerProvider.get());
  }

  /**
   * Stores the provider without resolving it; resolution waits for get().
   */
  public static ProfileInitRunnerFactory create(javax.a.a_2<ProfileInitializer> initializerProvider) {
    return new ProfileInitRunnerFactory(initializerProvider);
  }
}
