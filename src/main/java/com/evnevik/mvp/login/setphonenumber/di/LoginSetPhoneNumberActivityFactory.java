/*
 * Injector factory that supplies the LoginSetPhoneNumberActivity held by a
 * LoginSetPhoneNumberModule. get, getActivity and provideActivity all end in
 * provideActivityNonNull, so every call returns the module's single activity instance rather than
 * a new one, and a null activity fails with NullPointerException.
 */
package com.evnevik.mvp.login.setphonenumber.di;

import dagger.internal.Factory;

import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;

public final class LoginSetPhoneNumberActivityFactory implements Factory<LoginSetPhoneNumberActivity> {
  private final LoginSetPhoneNumberModule module;

  public LoginSetPhoneNumberActivityFactory(LoginSetPhoneNumberModule module) {
    this.module = module;
  }

  @Override
  public LoginSetPhoneNumberActivity get() {
    return getActivity();
  }

  public LoginSetPhoneNumberActivity getActivity() {
    return provideActivity(module);
  }

  public static LoginSetPhoneNumberActivity provideActivity(LoginSetPhoneNumberModule module) {
    return provideActivityNonNull(module);
  }

  /**
   * Only stores the module; the activity is read from it on each get.
   */
  public static LoginSetPhoneNumberActivityFactory create(LoginSetPhoneNumberModule module) {
    return new LoginSetPhoneNumberActivityFactory(module);
  }

  public static LoginSetPhoneNumberActivity provideActivityNonNull(
      LoginSetPhoneNumberModule instance) {
    // The module's activity goes to Preconditions.checkNotNull together with the non-@Nullable message.
    return dagger.internal.Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
