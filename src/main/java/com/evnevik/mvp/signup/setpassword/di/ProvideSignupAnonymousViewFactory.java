/*
 * Dagger factory that yields a SetPasswordCallbacks by calling
 * SetPasswordModule.provideSetPasswordView each time get runs. Its get, provide and
 * provideInstance only forward to the static provideChecked, which throws a NullPointerException
 * if the module returns null. create does nothing beyond calling the constructor.
 */
package com.evnevik.mvp.signup.setpassword.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.signup.setpassword.view.SetPasswordCallbacks;

public final class ProvideSignupAnonymousViewFactory implements Factory<SetPasswordCallbacks> {
  private final SetPasswordModule module;

  public ProvideSignupAnonymousViewFactory(SetPasswordModule module) {
    this.module = module;
  }

  @Override
  public SetPasswordCallbacks get() {
    return provide();
  }

  public SetPasswordCallbacks provide() {
    return provideInstance(module);
  }

  public static SetPasswordCallbacks provideInstance(SetPasswordModule module) {
    return provideChecked(module);
  }

  public static ProvideSignupAnonymousViewFactory create(SetPasswordModule module) {
    return new ProvideSignupAnonymousViewFactory(module);
  }

  public static SetPasswordCallbacks provideChecked(SetPasswordModule module) {
    return Preconditions.checkNotNull(
            module.provideSetPasswordView(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
