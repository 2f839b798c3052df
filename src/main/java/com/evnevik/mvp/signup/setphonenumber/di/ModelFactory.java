/*
 * Dagger factory for the screen's SignupSetPhoneNumberParams. Each get resolves the activity from
 * its Provider and passes it to the module's provideModel, which reads the parameters from the
 * activity's Intent. Preconditions.checkNotNull rejects a null result, so an activity started
 * without the extra fails at injection rather than later.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelFactory implements Factory<SignupSetPhoneNumberParams> {
  private final SetPhoneNumberModule module;

  private final Provider<SignupSetPhoneNumberActivity> activityProvider;

  public ModelFactory(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SignupSetPhoneNumberParams get() {
    return createModel(module, activityProvider);
  }

  public static SignupSetPhoneNumberParams createModel(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberActivity> activityProvider) {
    // The activity Provider is queried on every call, so this factory keeps no parameters of its
    // own.
    return provideModel(module, activityProvider.get());
  }

  public static ModelFactory create(SetPhoneNumberModule module,
      Provider<SignupSetPhoneNumberActivity> activityProvider) {
    return new ModelFactory(module, activityProvider);
  }

  public static SignupSetPhoneNumberParams provideModel(SetPhoneNumberModule module,
      SignupSetPhoneNumberActivity activity) {
    return Preconditions.checkNotNull(
        module.provideModel(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
