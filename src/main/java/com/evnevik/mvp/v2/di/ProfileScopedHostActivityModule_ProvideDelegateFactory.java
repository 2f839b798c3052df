/*
 * Dagger factory for ProfileScopedHostActivityModule.provideDelegate. get delegates to
 * provideInstance, which goes through provideDelegateChecked to call the module. The factory keeps
 * only the module, so every get returns a new ActivityView as the MainView.
 */
package com.evnevik.mvp.v2.di;

import com.evnevik.mvp.core.MainView;

public final class ProfileScopedHostActivityModule_ProvideDelegateFactory implements dagger.internal.Factory<MainView> {

  private final ProfileScopedHostActivityModule module;

  public ProfileScopedHostActivityModule_ProvideDelegateFactory(
      ProfileScopedHostActivityModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(ProfileScopedHostActivityModule module) {
    return provideDelegateChecked(module);
  }

  public static ProfileScopedHostActivityModule_ProvideDelegateFactory create(
      ProfileScopedHostActivityModule module) {
    return new ProfileScopedHostActivityModule_ProvideDelegateFactory(module);
  }

  public static MainView provideDelegateChecked(ProfileScopedHostActivityModule module) {
    // A null from the module is turned into a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideDelegate(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
