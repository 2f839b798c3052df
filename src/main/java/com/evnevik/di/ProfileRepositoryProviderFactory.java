/*
 * Dagger factory that exposes SecretDeriver by resolving a SecretDeriverImpl and passing it
 * through AppModule.bindRepository, which returns it unchanged. The Provider overload resolves the
 * dependency and then delegates to the instance overload, where a null from the module causes a
 * NullPointerException with the stated message.
 */
package com.evnevik.di;

import com.evnevik.data.security.SecretDeriver;
import com.evnevik.data.security.SecretDeriverImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileRepositoryProviderFactory implements Factory<SecretDeriver> {
  private final AppModule module;

  /**
   * This Provider is only read when a SecretDeriver is requested, never when the factory itself is
   * built.
   */
  private final Provider<SecretDeriverImpl> secretDeriverImplProvider;

  public ProfileRepositoryProviderFactory(
      AppModule module, Provider<SecretDeriverImpl> secretDeriverImplProvider) {
    this.module = module;
    this.secretDeriverImplProvider = secretDeriverImplProvider;
  }

  @Override
  public SecretDeriver get() {
    return provideSecretDeriver(module, secretDeriverImplProvider);
  }

  public static ProfileRepositoryProviderFactory create(
      AppModule module, Provider<SecretDeriverImpl> secretDeriverImplProvider) {
    return new ProfileRepositoryProviderFactory(module, secretDeriverImplProvider);
  }

  public static SecretDeriver provideSecretDeriver(
      AppModule instance, Provider<SecretDeriverImpl> secretDeriverImplProvider) {
    return provideSecretDeriver(instance, secretDeriverImplProvider.get());
  }

  public static SecretDeriver provideSecretDeriver(
      AppModule instance, SecretDeriverImpl secretDeriverImpl) {
    return Preconditions.checkNotNull(instance.bindRepository(secretDeriverImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
