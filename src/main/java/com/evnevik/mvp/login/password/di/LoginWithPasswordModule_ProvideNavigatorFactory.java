/*
 * Dagger factory that wraps the module's dialogs method. Each get() calls provideNavigator on the
 * module again. The result is checked for null, so a module that returns null fails with the
 * non-@Nullable message instead of passing null on.
 */
package com.evnevik.mvp.login.password.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.util.android.Dialogs;

public final class LoginWithPasswordModule_ProvideNavigatorFactory implements Factory<Dialogs> {
  private final LoginWithPasswordModule module;

  public LoginWithPasswordModule_ProvideNavigatorFactory(LoginWithPasswordModule module) {
    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provideInstance(module);
  }

  public static Dialogs provideInstance(LoginWithPasswordModule module) {
    return provideNavigator(module);
  }

  public static LoginWithPasswordModule_ProvideNavigatorFactory create(LoginWithPasswordModule module) {
    return new LoginWithPasswordModule_ProvideNavigatorFactory(module);
  }

  public static Dialogs provideNavigator(LoginWithPasswordModule instance) {
    return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
