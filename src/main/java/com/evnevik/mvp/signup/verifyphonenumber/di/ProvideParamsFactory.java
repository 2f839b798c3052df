/*
 * Dagger factory that supplies the verify-number model. On each get it resolves the activity from
 * activityProvider and asks the module for the params, which the module reads from that activity's
 * intent through getModel.
 */
package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideParamsFactory
    implements Factory<VerifyPhoneNumberModel> {

  private final SignupVerifyPhoneNumberModule module;
  private final Provider<SignupVerifyPhoneNumberActivity>
      activityProvider;

  public ProvideParamsFactory(
      SignupVerifyPhoneNumberModule module,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public VerifyPhoneNumberModel get() {

    return provideParams(module, activityProvider);
  }

  public static ProvideParamsFactory create(
      SignupVerifyPhoneNumberModule module,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider) {

    return new ProvideParamsFactory(module, activityProvider);
  }

  public static VerifyPhoneNumberModel provideParams(
      SignupVerifyPhoneNumberModule instance,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider) {

    // The activity is resolved at call time, not when the factory is created.
    return provideParamsNonNull(instance, activityProvider.get());
  }

  public static VerifyPhoneNumberModel provideParamsNonNull(
      SignupVerifyPhoneNumberModule instance,
      SignupVerifyPhoneNumberActivity activity) {

    // If the intent was built without the extra, getModel returns null and this check throws a
    // NullPointerException with the message below rather than injecting null.
    return Preconditions.checkNotNull(
        instance.provideParams(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
