/*
 * Dagger factory that supplies the RetryPolicy by passing the ProfileDataStore from its provider
 * to MessagingModule.createUploadStrategy. That method reads the active profile synchronously. It
 * picks DefaultRetryPolicy when the phone number is empty and ShortRetryPolicy otherwise, so the
 * choice is fixed once the instance is returned.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.domain.message.factory.RetryPolicy;
import com.evnevik.domain.repository.ProfileDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UploadStrategyFactory implements Factory<RetryPolicy> {
  private final MessagingModule module;

  private final Provider<ProfileDataStore> repositoryProvider;

  public UploadStrategyFactory(MessagingModule module,
      Provider<ProfileDataStore> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RetryPolicy get() {
    return provide(module, repositoryProvider);
  }

  public static RetryPolicy provide(MessagingModule module,
      Provider<ProfileDataStore> repositoryProvider) {
    // Calling get() again reads the active profile again, so a later call can pick the other
    // policy.
    return provide(module, repositoryProvider.get());
  }

  public static UploadStrategyFactory create(MessagingModule module,
      Provider<ProfileDataStore> repositoryProvider) {
    return new UploadStrategyFactory(module, repositoryProvider);
  }

  public static RetryPolicy provide(MessagingModule module,
      ProfileDataStore repository) {
    return Preconditions.checkNotNull(module.createUploadStrategy(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
