/*
 * Dagger factory for HostActivityModule.provideDelegate. Both get and provideInstance go through
 * provideDelegateChecked, which calls the module. Nothing is cached, so each get yields a new
 * ActivityView as the MainView.
 */
package com.evnevik.mvp.v2.di;

import com.evnevik.mvp.core.MainView;

public final class HostActivityModule_ProvideDelegateFactory implements dagger.internal.Factory<MainView> {

  private final HostActivityModule module;

  public HostActivityModule_ProvideDelegateFactory(HostActivityModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(HostActivityModule module) {
    return provideDelegateChecked(module);
  }

  public static HostActivityModule_ProvideDelegateFactory create(
      HostActivityModule module) {
    return new HostActivityModule_ProvideDelegateFactory(module);
  }

  public static MainView provideDelegateChecked(HostActivityModule module) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideDelegate(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
