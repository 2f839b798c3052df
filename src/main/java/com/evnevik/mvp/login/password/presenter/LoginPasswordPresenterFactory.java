package com.evnevik.mvp.login.password.presenter;

import a.a.c_2;

import com.evnevik.domain.auth.password.usecase.LoginWithPasswordUseCase;
import com.evnevik.domain.auth.password.usecase.ProfileMapUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.label.Labeled;
import com.evnevik.mvp.login.password.view.LoginPasswordView;
import com.evnevik.util.android.ResourceProvider;

/**
 * Builds a LoginPasswordPresenter from six providers; each get() makes a new presenter.
 */
public final class LoginPasswordPresenterFactory implements c_2<LoginPasswordPresenter> {
  private final javax.a.a_2<LoginWithPasswordUseCase> loginUseCaseProvider;

  private final javax.a.a_2<ProfileMapUseCase> usernameValidateUseCaseProvider;

  private final javax.a.a_2<LoginPasswordView> viewProvider;

  private final javax.a.a_2<Labeled> viewModelProvider;

  private final javax.a.a_2<ErrorMessageMapper> deviceIdProvider;

  private final javax.a.a_2<ResourceProvider> resourceProvider;

  public LoginPasswordPresenterFactory(
      javax.a.a_2<LoginWithPasswordUseCase> loginUseCaseProvider,
      javax.a.a_2<ProfileMapUseCase> usernameValidateUseCaseProvider,
      javax.a.a_2<LoginPasswordView> viewProvider,
      javax.a.a_2<Labeled> viewModelProvider,
      javax.a.a_2<ErrorMessageMapper> deviceIdProvider,
      javax.a.a_2<ResourceProvider> resourceProvider) {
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
    // Arguments pass in the presenter constructor's order: login use case, validation use case,
    // view, label source, error mapper, resources.
    return newInstance(loginUseCaseProvider, usernameValidateUseCaseProvider, viewProvider, viewModelProvider, deviceIdProvider, resourceProvider);
  }

  public static LoginPasswordPresenter newInstance(javax.a.a_2<LoginWithPasswordUseCase> loginUseCaseProvider,

      javax.a.a_2<ProfileMapUseCase> usernameValidateUseCaseProvider,

      javax.a.a_2<LoginPasswordView> viewProvider,

      javax.a.a_2<Labeled> viewModelProvider,

      javax.a.a_2<ErrorMessageMapper> deviceIdProvider,
      javax.a.a_2<ResourceProvider> resourceProvider) {
    // Every provider is asked for a value on each call, so the presenter gets whatever each
    // returns at that moment.
    return new LoginPasswordPresenter(loginUseCaseProvider.get(), usernameValidateUseCaseProvider.get(), viewProvider.get(), viewModelProvider.get(), deviceIdProvider.get(), resourceProvider.get());
  }

  /**
   * The providers are only stored here; nothing is fetched until get() runs.
   */
  public static LoginPasswordPresenterFactory create(
      javax.a.a_2<LoginWithPasswordUseCase> loginUseCaseProvider,
      javax.a.a_2<ProfileMapUseCase> usernameValidateUseCaseProvider,
      javax.a.a_2<LoginPasswordView> viewProvider,
      javax.a.a_2<Labeled> viewModelProvider,
      javax.a.a_2<ErrorMessageMapper> deviceIdProvider,
      javax.a.a_2<ResourceProvider> resourceProvider) {
    return new LoginPasswordPresenterFactory(loginUseCaseProvider, usernameValidateUseCaseProvider, viewProvider, viewModelProvider, deviceIdProvider, resourceProvider);
  }
}
