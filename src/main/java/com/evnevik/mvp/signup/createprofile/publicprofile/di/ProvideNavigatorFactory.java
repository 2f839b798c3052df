package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;

/**
 * Supplies the MainView built by the module's provideNavigator. The module is called on every
 * get(), and a null result fails with a NullPointerException.
 */
public final class ProvideNavigatorFactory implements Factory<MainView> {
  private final SignupWithPhoneCreateProfileModule module;

  public ProvideNavigatorFactory(SignupWithPhoneCreateProfileModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(SignupWithPhoneCreateProfileModule module) {
    return provideNavigatorChecked(module);
  }

  public static ProvideNavigatorFactory create(SignupWithPhoneCreateProfileModule module) {
    return new ProvideNavigatorFactory(module);
  }

  /**
   * Each result is a new ActivityView around the module's activity, because the module constructs
   * one per call.
   */
  public static MainView provideNavigatorChecked(SignupWithPhoneCreateProfileModule module) {
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
