/*
 * Dagger factory for the Dialogs binding, delegating through provideNavigator to the module's
 * provideNavigator on each get.
 */
package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNavigatorFactory implements Factory<Dialogs> {

  private final SignupVerifyPhoneNumberModule module;

  public ProvideNavigatorFactory(SignupVerifyPhoneNumberModule module) {

    this.module = module;
  }

  @Override
  public Dialogs get() {

    return provideNavigator(module);
  }

  public static ProvideNavigatorFactory create(SignupVerifyPhoneNumberModule module) {

    return new ProvideNavigatorFactory(module);
  }

  public static Dialogs provideNavigator(
      SignupVerifyPhoneNumberModule instance) {

    return provideNavigatorNonNull(instance);
  }

  public static Dialogs provideNavigatorNonNull(SignupVerifyPhoneNumberModule instance) {

    // The module builds a new AndroidDialogs per call, so each get returns a fresh instance; a
    // null return would throw here with this message.
    return Preconditions.checkNotNull(
        instance.provideNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
