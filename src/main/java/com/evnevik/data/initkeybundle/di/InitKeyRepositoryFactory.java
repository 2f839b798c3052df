/*
 * Dagger-style factory for InitKeyBundleSource: each get() takes a DefaultInitKeyRepository from
 * its provider and passes it through InitKeyBundleModule.provideRepository, which returns it
 * unchanged. No instance is kept between calls.
 */
package com.evnevik.data.initkeybundle.di;

import com.evnevik.data.initkeybundle.DefaultInitKeyRepository;
import com.evnevik.data.initkeybundle.InitKeyBundleSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InitKeyRepositoryFactory implements Factory<InitKeyBundleSource> {
  private final InitKeyBundleModule module;

  private final Provider<DefaultInitKeyRepository> repositoryProvider;

  public InitKeyRepositoryFactory(
      InitKeyBundleModule module,
      Provider<DefaultInitKeyRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InitKeyBundleSource get() {
    return provideInstance(module, repositoryProvider);
  }

  public static InitKeyBundleSource provideInstance(InitKeyBundleModule module,
      Provider<DefaultInitKeyRepository> repositoryProvider) {
    return proxyProvideRepository(module, repositoryProvider.get());
  }

  public static InitKeyRepositoryFactory create(InitKeyBundleModule module,
      Provider<DefaultInitKeyRepository> repositoryProvider) {
    return new InitKeyRepositoryFactory(module, repositoryProvider);
  }

  /**
   * A null result from the module method is turned into an exception by checkNotNull rather than
   * returned.
   */
  public static InitKeyBundleSource proxyProvideRepository(InitKeyBundleModule instance,
      DefaultInitKeyRepository uploadRepository) {
    return Preconditions.checkNotNull(instance.provideRepository(uploadRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
