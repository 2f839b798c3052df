/*
 * Dagger-style factory for ProfileInitRunner: create() stores the Provider of ProfileInitializer,
 * and each get() goes through newInstance, which resolves that Provider and builds a new
 * ProfileInitRunner around the result.
 */
package com.evnevik.domain.profile.init;

import com.evnevik.domain.connectivity.ProfileInitializer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileInitRunnerFactory implements Factory<ProfileInitRunner> {
  private final Provider<ProfileInitializer> initializerProvider;

  public ProfileInitRunnerFactory(Provider<ProfileInitializer> initializerProvider) {
    this.initializerProvider = initializerProvider;
  }

  @Override
  public ProfileInitRunner get() {
    return newInstance(initializerProvider);
  }

  public static ProfileInitRunner newInstance(Provider<ProfileInitializer> initializerProvider) {
    return new ProfileInitRunner(initializerProvider.get());
  }

  public static ProfileInitRunnerFactory create(Provider<ProfileInitializer> initializerProvider) {
    return new ProfileInitRunnerFactory(initializerProvider);
  }
}
