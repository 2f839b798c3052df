/*
 * Builds LoginPasswordPresenter instances from six javax.inject providers for the dependency
 * injector. get delegates to createPresenter, which calls the static newInstance; newInstance
 * calls get on every provider and passes the results to the presenter constructor in declaration
 * order. Nothing is cached, so each get yields a new presenter, holding whatever fresh or shared
 * objects the providers return.
 */
package com.evnevik.mvp.login.password.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.auth.password.usecase.LoginWithPasswordUseCase;
import com.evnevik.domain.auth.password.usecase.ProfileMapUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.label.Labeled;
import com.evnevik.mvp.login.password.view.LoginPasswordView;
import com.evnevik.util.android.ResourceProvider;

public final class LoginPasswordPresenterFactory implements Factory<LoginPasswordPresenter> {
  private final javax.inject.Provider<LoginWithPasswordUseCase> loginUseCaseProvider;

  private final javax.inject.Provider<ProfileMapUseCase> usernameValidateUseCaseProvider;

  private final javax.inject.Provider<LoginPasswordView> viewProvider;

  /**
   * Supplies the Labeled passed as the presenter's fourth constructor argument, which the
   * presenter reads device ids from.
   */
  private final javax.inject.Provider<Labeled> viewModelProvider;

  /**
   * Supplies the ErrorMessageMapper passed as the presenter's fifth constructor argument, its
   * error mapper.
   */
  private final javax.inject.Provider<ErrorMessageMapper> deviceIdProvider;

  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  public LoginPasswordPresenterFactory(
      javax.inject.Provider<LoginWithPasswordUseCase> loginUseCaseProvider,
      javax.inject.Provider<ProfileMapUseCase> usernameValidateUseCaseProvider,
      javax.inject.Provider<LoginPasswordView> viewProvider,
      javax.inject.Provider<Labeled> viewModelProvider,
      javax.inject.Provider<ErrorMessageMapper> deviceIdProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.usernameValidateUseCaseProvider = usernameValidateUseCaseProvider;
    this.viewProvider = viewProvider;
    this.viewModelProvider = viewModelProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LoginPasswordPresenter get() {
    return createPresenter();
  }

  public LoginPasswordPresenter createPresenter() {
    return newInstance(loginUseCaseProvider, usernameValidateUseCaseProvider, viewProvider, viewModelProvider, deviceIdProvider, resourceProvider);
  }

  public static LoginPasswordPresenter newInstance(javax.inject.Provider<LoginWithPasswordUseCase> loginUseCaseProvider,

      javax.inject.Provider<ProfileMapUseCase> usernameValidateUseCaseProvider,

      javax.inject.Provider<LoginPasswordView> viewProvider,

      javax.inject.Provider<Labeled> viewModelProvider,

      javax.inject.Provider<ErrorMessageMapper> deviceIdProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    // Provider.get is called left to right in the constructor's parameter order; a provider that
    // throws stops construction before the later providers are called.
    return new LoginPasswordPresenter(loginUseCaseProvider.get(), usernameValidateUseCaseProvider.get(), viewProvider.get(), viewModelProvider.get(), deviceIdProvider.get(), resourceProvider.get());
  }

  /**
   * Static entry for wiring code; it only stores the providers, so no dependency is resolved until
   * get is called.
   */
  public static LoginPasswordPresenterFactory create(
      javax.inject.Provider<LoginWithPasswordUseCase> loginUseCaseProvider,
      javax.inject.Provider<ProfileMapUseCase> usernameValidateUseCaseProvider,
      javax.inject.Provider<LoginPasswordView> viewProvider,
      javax.inject.Provider<Labeled> viewModelProvider,
      javax.inject.Provider<ErrorMessageMapper> deviceIdProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    return new LoginPasswordPresenterFactory(loginUseCaseProvider, usernameValidateUseCaseProvider, viewProvider, viewModelProvider, deviceIdProvider, resourceProvider);
  }
}
