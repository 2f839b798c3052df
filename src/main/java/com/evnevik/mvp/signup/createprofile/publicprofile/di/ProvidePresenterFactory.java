/*
 * Supplies the TextFormatter built by the module's providePresenter, which needs a LocaleProvider.
 * The locale dependency is held as a Provider and resolved on each get(). It is then passed with
 * the module to the checked method, which rejects a null formatter with a NullPointerException.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.mvp.signup.presenter.TextFormatter;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<TextFormatter> {
  private final SignupWithPhoneCreateProfileModule module;

  /**
   * Not resolved at construction; provideInstance calls get() once for each formatter built.
   */
  private final Provider<LocaleProvider> localeProvider;

  public ProvidePresenterFactory(
      SignupWithPhoneCreateProfileModule module,
      Provider<LocaleProvider> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  @Override
  public TextFormatter get() {
    return provideInstance(module, localeProvider);
  }

  public static TextFormatter provideInstance(
      SignupWithPhoneCreateProfileModule module,
      Provider<LocaleProvider> localeProvider) {
    return providePresenterChecked(module, localeProvider.get());
  }

  public static ProvidePresenterFactory create(
      SignupWithPhoneCreateProfileModule module,
      Provider<LocaleProvider> localeProvider) {
    return new ProvidePresenterFactory(module, localeProvider);
  }

  /**
   * Takes an already resolved LocaleProvider, so callers can skip the Provider. The module wraps
   * it in a new TextFormatter.
   */
  public static TextFormatter providePresenterChecked(
      SignupWithPhoneCreateProfileModule module, LocaleProvider locale) {
    return Preconditions.checkNotNull(
        module.providePresenter(locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
