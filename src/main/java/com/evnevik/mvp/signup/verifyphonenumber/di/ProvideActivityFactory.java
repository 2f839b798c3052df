/*
 * Dagger factory that hands out the activity stored in SignupVerifyPhoneNumberModule. get goes
 * through provideActivity to provideActivityNonNull, which reads module.getActivity() on every
 * call, so nothing is cached here.
 */
package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory
    implements Factory<SignupVerifyPhoneNumberActivity> {

  private final SignupVerifyPhoneNumberModule module;

  public ProvideActivityFactory(SignupVerifyPhoneNumberModule module) {

    this.module = module;
  }

  @Override
  public SignupVerifyPhoneNumberActivity get() {

    return provideActivity(module);
  }

  public static ProvideActivityFactory create(
      SignupVerifyPhoneNumberModule module) {

    return new ProvideActivityFactory(module);
  }

  public static SignupVerifyPhoneNumberActivity provideActivity(
      SignupVerifyPhoneNumberModule instance) {

    return provideActivityNonNull(instance);
  }

  public static SignupVerifyPhoneNumberActivity provideActivityNonNull(
      SignupVerifyPhoneNumberModule instance) {

    // checkNotNull throws a NullPointerException with this message if the module holds a null
    // activity, instead of passing null on to the objects that depend on it.
    return Preconditions.checkNotNull(
        instance.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
