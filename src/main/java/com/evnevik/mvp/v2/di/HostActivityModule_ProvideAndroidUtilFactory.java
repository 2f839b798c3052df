/*
 * Dagger factory for HostActivityModule.provideAndroidUtil. Both get and provideInstance reach
 * provideAndroidUtilChecked, which calls the module. create only wraps the module, and nothing is
 * cached, so each get builds a new AndroidDialogs.
 */
package com.evnevik.mvp.v2.di;

import com.evnevik.util.android.Dialogs;

public final class HostActivityModule_ProvideAndroidUtilFactory implements dagger.internal.Factory<Dialogs> {

  private final HostActivityModule module;

  public HostActivityModule_ProvideAndroidUtilFactory(HostActivityModule module) {
    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provideInstance(module);
  }

  public static Dialogs provideInstance(HostActivityModule module) {
    return provideAndroidUtilChecked(module);
  }

  public static HostActivityModule_ProvideAndroidUtilFactory create(
      HostActivityModule module) {
    return new HostActivityModule_ProvideAndroidUtilFactory(module);
  }

  public static Dialogs provideAndroidUtilChecked(HostActivityModule module) {
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideAndroidUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
