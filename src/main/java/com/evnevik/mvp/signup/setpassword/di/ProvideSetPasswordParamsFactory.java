/*
 * Dagger factory that yields the screen's SignupParams by calling
 * SetPasswordModule.provideSetPasswordParam each time get runs. Nothing is cached, so repeated
 * calls return whatever the module returns at that moment. The instance methods forward to the
 * static provideChecked, which turns a null from the module into a NullPointerException.
 */
package com.evnevik.mvp.signup.setpassword.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.signup.setpassword.model.SignupParams;

public final class ProvideSetPasswordParamsFactory implements Factory<SignupParams> {
  private final SetPasswordModule module;

  public ProvideSetPasswordParamsFactory(SetPasswordModule module) {
    this.module = module;
  }

  @Override
  public SignupParams get() {
    return provide();
  }

  public SignupParams provide() {
    return provideInstance(module);
  }

  public static SignupParams provideInstance(SetPasswordModule module) {
    return provideChecked(module);
  }

  public static ProvideSetPasswordParamsFactory create(SetPasswordModule module) {
    return new ProvideSetPasswordParamsFactory(module);
  }

  public static SignupParams provideChecked(SetPasswordModule module) {
    return Preconditions.checkNotNull(
        module.provideSetPasswordParam(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
