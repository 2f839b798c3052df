/*
 * Dagger factory exposing TokenInteractorCallback. Each get() resolves an UnlockProfilePresenter
 * and passes it through AppModule.bindTokenInteractorCallback, which returns that presenter
 * unchanged. The Provider overload only resolves the dependency, and the instance overload
 * performs the null check.
 */
package com.evnevik.di;

import com.evnevik.domain.token.TokenInteractorCallback;
import com.evnevik.domain.token.UnlockProfilePresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseProviderFactory implements Factory<TokenInteractorCallback> {
  private final AppModule module;

  /**
   * Read on every get(), so a presenter is shared between requests only if this Provider returns
   * the same instance.
   */
  private final Provider<UnlockProfilePresenter> presenterProvider;

  public UseCaseProviderFactory(
      AppModule module, Provider<UnlockProfilePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TokenInteractorCallback get() {
    return provideTokenInteractorCallback(module, presenterProvider);
  }

  public static UseCaseProviderFactory create(
      AppModule module, Provider<UnlockProfilePresenter> presenterProvider) {
    return new UseCaseProviderFactory(module, presenterProvider);
  }

  public static TokenInteractorCallback provideTokenInteractorCallback(
      AppModule instance, Provider<UnlockProfilePresenter> presenterProvider) {
    return provideTokenInteractorCallback(instance, presenterProvider.get());
  }

  public static TokenInteractorCallback provideTokenInteractorCallback(
      AppModule instance, UnlockProfilePresenter presenter) {
    return Preconditions.checkNotNull(instance.bindTokenInteractorCallback(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
