/*
 * Dagger factory that builds a ProfileMapUseCase from a PasswordValidator provider, resolving it
 * anew on each get() through createInstance() and newInstance().
 */
package com.evnevik.domain.auth.password.usecase;

import com.evnevik.domain.validation.PasswordValidator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileMapUseCaseFactory implements Factory<ProfileMapUseCase> {
  /**
   * Supplies the PasswordValidator handed to ProfileMapUseCase's constructor.
   */
  private final Provider<PasswordValidator> mapperProvider;

  public ProfileMapUseCaseFactory(Provider<PasswordValidator> mapperProvider) {

    this.mapperProvider = mapperProvider;
  }

  @Override
  public ProfileMapUseCase get() {
    return createInstance();
  }

  public ProfileMapUseCase createInstance() {
    return newInstance(mapperProvider);
  }

  public static ProfileMapUseCase newInstance(Provider<PasswordValidator> mapperProvider) {
    // Each call creates a new use case; whether the validator is shared depends on the provider's
    // binding.
    return new ProfileMapUseCase(mapperProvider.get());
  }

  public static ProfileMapUseCaseFactory create(Provider<PasswordValidator> mapperProvider) {
    return new ProfileMapUseCaseFactory(mapperProvider);
  }
}
