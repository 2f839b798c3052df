/*
 * Factory that builds the settings view from the module after first pulling a MainView delegate
 * from the provider it was created with. The provider is asked on every get, so the delegate's
 * lifetime is whatever that provider gives. The module then wraps the delegate in a new view
 * implementation each time, and a null from the module becomes a NullPointerException.
 */
package com.evnevik.mvp.chat.burnonread.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.core.MainView;

public final class BurnOnReadSettingsModule_ProvideViewFactory implements Factory<BurnOnReadSettingsView> {
  private final BurnOnReadSettingsModule module;

  private final Provider<MainView> activityDelegateProvider;

  public  BurnOnReadSettingsModule_ProvideViewFactory(BurnOnReadSettingsModule module,
      Provider<MainView> activityDelegateProvider) {
    this.module = module;
    this.activityDelegateProvider = activityDelegateProvider;
  }

  @Override
  public BurnOnReadSettingsView get() {
    return provideInstance(module, activityDelegateProvider);
  }

  public static BurnOnReadSettingsView provideInstance(BurnOnReadSettingsModule module,
      Provider<MainView> activityDelegateProvider) {
    // The delegate is resolved before the module call, so a failure in the provider surfaces
    // before any view is built.
    return proxyProvideView(module, activityDelegateProvider.get());
  }

  public static BurnOnReadSettingsModule_ProvideViewFactory create(BurnOnReadSettingsModule module,
      Provider<MainView> activityDelegateProvider) {
    return new BurnOnReadSettingsModule_ProvideViewFactory(module, activityDelegateProvider);
  }

  public static BurnOnReadSettingsView proxyProvideView(BurnOnReadSettingsModule instance,
      MainView activityDelegate) {
    // checkNotNull throws NullPointerException with this message if provideView returns null.
    return Preconditions.checkNotNull(instance.provideView(activityDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
