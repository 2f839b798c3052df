/*
 * Factory for the MainView the module provides. get and provideNavigator both go through
 * providePresenterNavigator, which calls module.provideNavigator and fails fast with a message if
 * it returns null. Each call creates a new ActivityView for the same activity.
 */
package com.evnevik.mvp.splashscreen.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashScreenModuleNavigatorFactory implements Factory<MainView> {
  private final SplashScreenModule module;

  public SplashScreenModuleNavigatorFactory(SplashScreenModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideNavigator(module);
  }

  public static MainView provideNavigator(SplashScreenModule module) {
    return providePresenterNavigator(module);
  }

  public static SplashScreenModuleNavigatorFactory create(SplashScreenModule module) {
    return new SplashScreenModuleNavigatorFactory(module);
  }

  public static MainView providePresenterNavigator(SplashScreenModule module) {
    return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
