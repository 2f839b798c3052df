/*
 * Dagger factory that yields a MainView by calling SetPasswordModule.provideActivityDelegate each
 * time get runs, with no caching. The get, provide, provideInstance and provideChecked chain only
 * forwards the module, and provideChecked throws a NullPointerException with its message if the
 * module returns null.
 */
package com.evnevik.mvp.signup.setpassword.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;

public final class ProvideNavigatorFactory implements Factory<MainView> {
  private final SetPasswordModule module;

  public ProvideNavigatorFactory(SetPasswordModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provide();
  }

  public MainView provide() {
    return provideInstance(module);
  }

  public static MainView provideInstance(SetPasswordModule module) {
    return provideChecked(module);
  }

  public static ProvideNavigatorFactory create(SetPasswordModule module) {
    return new ProvideNavigatorFactory(module);
  }

  public static MainView provideChecked(SetPasswordModule module) {
    return Preconditions.checkNotNull(
        module.provideActivityDelegate(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
