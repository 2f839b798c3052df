/*
 * Produces a ProfileListSource by resolving a ProfileComponentRegistry and an AccountRepository
 * from their providers and passing both to AppModule.provideProfileListSource(). get() delegates
 * through provide() and provideFromProviders() to provideChecked(), where a null result becomes a
 * NullPointerException. The static create() and provideFromProviders() let the same path run from
 * outside an instance.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.repository.ProfileListSource;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.profile.component.ProfileComponentRegistry;

public final class WalletFactory implements dagger.internal.Factory<ProfileListSource> {
  private final AppModule module;

  private final Provider<ProfileComponentRegistry> registryProvider;

  /**
   * Queried only inside provideFromProviders(), never at construction, so no repository is
   * requested until a ProfileListSource is needed.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  public WalletFactory(AppModule module, Provider<ProfileComponentRegistry> registryProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ProfileListSource get() {
    return provide();
  }

  public ProfileListSource provide() {
    return provideFromProviders(module, registryProvider, accountRepositoryProvider);
  }

  public static ProfileListSource provideFromProviders(AppModule module, Provider<ProfileComponentRegistry> registryProvider, Provider<AccountRepository> accountRepositoryProvider) {
    // Both dependencies are fetched on every request, the registry first and then the account
    // repository, so nothing obtained here outlives the single call.
    return provideChecked(module, registryProvider.get(), accountRepositoryProvider.get());
  }

  public static WalletFactory create(AppModule module, Provider<ProfileComponentRegistry> registryProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new WalletFactory(module, registryProvider, accountRepositoryProvider);
  }

  public static ProfileListSource provideChecked(AppModule module, ProfileComponentRegistry registry, AccountRepository accountRepository) {
    return dagger.internal.Preconditions.checkNotNull(module.provideProfileListSource(registry, accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
