/*
 * Supplies a MainView from SignupWithPasswordModule.provideNavigator, which wraps the module's
 * activity in a new ActivityView on each call. Every public path ends in the null-checked method,
 * so a null result fails right away instead of being passed on to a caller.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory<MainView> {
  private final SignupWithPasswordModule module;

  public NavigatorFactory(SignupWithPasswordModule module) {

    this.module = module;
  }

  public MainView createNavigator() {
    return provideNavigator(module);
  }

  public static MainView provideNavigator(SignupWithPasswordModule module) {
    return provideNavigatorChecked(module);
  }

  public static NavigatorFactory create(SignupWithPasswordModule module) {
    return new NavigatorFactory(module);
  }

  public static MainView provideNavigatorChecked(SignupWithPasswordModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public MainView get() {
    return createNavigator();
  }
}
