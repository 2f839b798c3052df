/*
 * Injector factory for the PhoneLoginView of the phone-number screen. Each get resolves the
 * activity and the error mapper from their providers and has the module build a new
 * SetPhoneNumberView from them, returned as PhoneLoginView.
 */
package com.evnevik.mvp.login.setphonenumber.di;

import dagger.internal.Factory;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;

public final class LoginSetPhoneNumberViewFactory implements Factory<PhoneLoginView> {
  private final LoginSetPhoneNumberModule module;

  private final javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider;

  private final javax.inject.Provider<ErrorMessageMapper> errorMapperProvider;

  public LoginSetPhoneNumberViewFactory(LoginSetPhoneNumberModule module,
      javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider,
      javax.inject.Provider<ErrorMessageMapper> errorMapperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public PhoneLoginView get() {
    // Never cached: two get calls give two distinct view objects, as the module constructs the
    // view with new.
    return createView();
  }

  public PhoneLoginView createView() {
    return newInstance(module, activityProvider, errorMapperProvider);
  }

  public static PhoneLoginView newInstance(LoginSetPhoneNumberModule module,
      javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider,
      javax.inject.Provider<ErrorMessageMapper> errorMapperProvider) {
    // The activity provider is called before the error mapper provider; both are resolved anew on
    // each call.
    return provideView(module, activityProvider.get(), errorMapperProvider.get());
  }

  /**
   * Only stores its arguments; nothing is resolved until get.
   */
  public static LoginSetPhoneNumberViewFactory create(LoginSetPhoneNumberModule module,
      javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider,
      javax.inject.Provider<ErrorMessageMapper> errorMapperProvider) {
    return new LoginSetPhoneNumberViewFactory(module, activityProvider, errorMapperProvider);
  }

  public static PhoneLoginView provideView(LoginSetPhoneNumberModule instance,
      LoginSetPhoneNumberActivity activity, ErrorMessageMapper errorMapper) {
    // The module's result goes through Preconditions.checkNotNull with the non-@Nullable message before it is
    // returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideView(activity, errorMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
