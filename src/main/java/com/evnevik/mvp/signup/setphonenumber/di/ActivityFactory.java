/*
 * Dagger factory that hands out the activity held by SetPhoneNumberModule: get, provideInstance
 * and createActivity all end in module.getActivity(), and Preconditions.checkNotNull turns a null
 * activity into a NullPointerException with a fixed message.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<SignupSetPhoneNumberActivity> {
  private final SetPhoneNumberModule module;

  public ActivityFactory(SetPhoneNumberModule module) {
    this.module = module;
  }

  @Override
  public SignupSetPhoneNumberActivity get() {
    return provideInstance(module);
  }

  public static SignupSetPhoneNumberActivity provideInstance(SetPhoneNumberModule module) {
    return createActivity(module);
  }

  public static ActivityFactory create(SetPhoneNumberModule module) {
    return new ActivityFactory(module);
  }

  /**
   * Every call returns the instance the module was constructed with; no new activity is created.
   */
  public static SignupSetPhoneNumberActivity createActivity(SetPhoneNumberModule module) {
    return Preconditions.checkNotNull(
        module.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
