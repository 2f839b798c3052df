/*
 * Supplies a SharedPreferencesCredentialsProvider as a StorageCredentialsProvider, passed through
 * the module's bindDataSource. Each get does a fresh lookup from repositoryProvider and calls the
 * module again, and a null return throws NullPointerException. Instances are built through the
 * public constructor.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.security.storage.SharedPreferencesCredentialsProvider;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<StorageCredentialsProvider> {
  private final AppModule module;

  private final Provider<SharedPreferencesCredentialsProvider> repositoryProvider;

  public ProvideRepositoryFactory(AppModule module, Provider<SharedPreferencesCredentialsProvider> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StorageCredentialsProvider get() {
    return provideInstance(module, repositoryProvider);
  }

  public static StorageCredentialsProvider provideInstance(AppModule module, Provider<com.evnevik.data.security.storage.SharedPreferencesCredentialsProvider> repositoryProvider) {
    return proxyProvideRepository(module, repositoryProvider.get());
  }

  /**
   * The argument is the concrete SharedPreferencesCredentialsProvider, while the result is
   * returned as the StorageCredentialsProvider type that callers receive.
   */
  public static StorageCredentialsProvider proxyProvideRepository(AppModule instance, SharedPreferencesCredentialsProvider repository) {
    return Preconditions.checkNotNull(instance.bindDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
