/*
 * Dagger factory for the LoginPasswordView binding. It keeps the module, and on each get() it
 * calls providePresenter, which returns the module's activity. The non-null check turns a null
 * activity into an immediate failure instead of a null view.
 */
package com.evnevik.mvp.login.password.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.login.password.view.LoginPasswordView;

public final class LoginWithPasswordModule_ProvidePresenterFactory implements Factory<LoginPasswordView> {
  private final LoginWithPasswordModule module;

  public LoginWithPasswordModule_ProvidePresenterFactory(LoginWithPasswordModule module) {
    this.module = module;
  }

  @Override
  public LoginPasswordView get() {
    return provideInstance(module);
  }

  public static LoginPasswordView provideInstance(LoginWithPasswordModule module) {
    return providePresenter(module);
  }

  public static LoginWithPasswordModule_ProvidePresenterFactory create(LoginWithPasswordModule module) {
    return new LoginWithPasswordModule_ProvidePresenterFactory(module);
  }

  public static LoginPasswordView providePresenter(LoginWithPasswordModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
