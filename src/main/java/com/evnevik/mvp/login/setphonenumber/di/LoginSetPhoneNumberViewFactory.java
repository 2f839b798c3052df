package com.evnevik.mvp.login.setphonenumber.di;

import a.a.c_2;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;

/**
 * Provides a PhoneLoginView through the module; each get() builds a new SetPhoneNumberView.
 */
public final class LoginSetPhoneNumberViewFactory implements c_2<PhoneLoginView> {
  private final LoginSetPhoneNumberModule module;

  private final javax.a.a_2<LoginSetPhoneNumberActivity> activityProvider;

  private final javax.a.a_2<ErrorMessageMapper> errorMapperProvider;

  public LoginSetPhoneNumberViewFactory(LoginSetPhoneNumberModule module,
      javax.a.a_2<LoginSetPhoneNumberActivity> activityProvider,
      javax.a.a_2<ErrorMessageMapper> errorMapperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public PhoneLoginView get() {
    return createView();
  }

  public PhoneLoginView createView() {
    return newInstance(module, activityProvider, errorMapperProvider);
  }

  public static PhoneLoginView newInstance(LoginSetPhoneNumberModule module,
      javax.a.a_2<LoginSetPhoneNumberActivity> activityProvider,
      javax.a.a_2<ErrorMessageMapper> errorMapperProvider) {
    // The activity and error mapper are fetched from their providers on every call.
    return provideView(module, activityProvider.get(), errorMapperProvider.get());
  }

  public static LoginSetPhoneNumberViewFactory create(LoginSetPhoneNumberModule module,
      javax.a.a_2<LoginSetPhoneNumberActivity> activityProvider,
      javax.a.a_2<ErrorMessageMapper> errorMapperProvider) {
    return new LoginSetPhoneNumberViewFactory(module, activityProvider, errorMapperProvider);
  }

  public static PhoneLoginView provideView(LoginSetPhoneNumberModule instance,
      LoginSetPhoneNumberActivity activity, ErrorMessageMapper errorMapper) {
    // The module's result goes through a.a.f_2.a with the non-@Nullable message before it is
    // returned.
    return a.a.f_2.a(instance.provideView(activity, errorMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
