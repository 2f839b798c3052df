/*
 * Injector factory for the PhoneNumberModel of the phone-number screen. On each get it resolves
 * the activity from its provider and asks the module to read the model from that activity's launch
 * intent, so the result is the object stored there by createIntent.
 */
package com.evnevik.mvp.login.setphonenumber.di;

import dagger.internal.Factory;

import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;

public final class LoginSetPhoneNumberModelFactory implements Factory<PhoneNumberModel> {
  private final LoginSetPhoneNumberModule module;

  private final javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider;

  public LoginSetPhoneNumberModelFactory(LoginSetPhoneNumberModule module,
      javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PhoneNumberModel get() {
    return createModel();
  }

  /**
   * No caching: each call resolves the activity and reads the intent extra again.
   */
  public PhoneNumberModel createModel() {
    return newInstance(module, activityProvider);
  }

  /**
   * A missing extra surfaces here as a NullPointerException from provideModel, so the activity
   * must be started with a non-null model.
   */
  public static PhoneNumberModel newInstance(LoginSetPhoneNumberModule module,
      javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider) {
    return provideModel(module, activityProvider.get());
  }

  public static LoginSetPhoneNumberModelFactory create(LoginSetPhoneNumberModule module,
      javax.inject.Provider<LoginSetPhoneNumberActivity> activityProvider) {
    return new LoginSetPhoneNumberModelFactory(module, activityProvider);
  }

  public static PhoneNumberModel provideModel(LoginSetPhoneNumberModule instance,
      LoginSetPhoneNumberActivity activity) {
    // provideParams yields null when the intent has no extra; that result is handed to Preconditions.checkNotNull
    // with the non-@Nullable message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideParams(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
