/*
 * Supplies a TextFormatter by taking a LocaleProvider from its provider and passing it to
 * SignupWithPasswordModule.provideUseCase, then rejecting a null result. get and
 * createUseCasePresenter go through newInstance and then provideUseCasePresenter, so each call
 * gets a new formatter built with the locale provider returned at that moment.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.mvp.signup.presenter.TextFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCasePresenterFactory implements Factory<TextFormatter> {
  private final SignupWithPasswordModule module;
  /**
   * Resolved on every call, never cached by this factory.
   */
  private final Provider<LocaleProvider> localeProviderProvider;

  public UseCasePresenterFactory(
      SignupWithPasswordModule module,
      Provider<LocaleProvider> localeProviderProvider) {
    this.module = module;
    this.localeProviderProvider = localeProviderProvider;
  }

  public TextFormatter createUseCasePresenter() {
    return newInstance(module, localeProviderProvider);
  }

  public static TextFormatter newInstance(SignupWithPasswordModule module,
      Provider<LocaleProvider> localeProviderProvider) {
    return provideUseCasePresenter(module, localeProviderProvider.get());
  }

  public static UseCasePresenterFactory create(
      SignupWithPasswordModule module,
      Provider<LocaleProvider> localeProviderProvider) {
    return new UseCasePresenterFactory(module, localeProviderProvider);
  }

  public static TextFormatter provideUseCasePresenter(SignupWithPasswordModule module,
      LocaleProvider localeProvider) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideUseCase(localeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public TextFormatter get() {
    return createUseCasePresenter();
  }
}
