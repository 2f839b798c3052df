package com.evnevik.mvp.chat.burnonread.settings.di;

import a.a.c_2;
import a.a.f_2;

import javax.a.a_2;

import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.core.MainView;

/**
 * Builds the view from a delegate requested from the provider on every get.
 */
public final class BurnOnReadSettingsModule_ProvideViewFactory implements c_2<BurnOnReadSettingsView> {
  private final BurnOnReadSettingsModule module;

  private final a_2<MainView> activityDelegateProvider;

  public  BurnOnReadSettingsModule_ProvideViewFactory(BurnOnReadSettingsModule module,
      a_2<MainView> activityDelegateProvider) {
    this.module = module;
    this.activityDelegateProvider = activityDelegateProvider;
  }

  @Override
  public BurnOnReadSettingsView get() {
    return provideInstance(module, activityDelegateProvider);
  }

  /**
   * The delegate is fetched before the module is asked for the view.
   */
  public static BurnOnReadSettingsView provideInstance(BurnOnReadSettingsModule module,
      a_2<MainView> activityDelegateProvider) {
    return proxyProvideView(module, activityDelegateProvider.get());
  }

  public static BurnOnReadSettingsModule_ProvideViewFactory create(BurnOnReadSettingsModule module,
      a_2<MainView> activityDelegateProvider) {
    return new BurnOnReadSettingsModule_ProvideViewFactory(module, activityDelegateProvider);
  }

  /**
   * The module's view is passed on with a message for a null result.
   */
  public static BurnOnReadSettingsView proxyProvideView(BurnOnReadSettingsModule instance,
      MainView activityDelegate) {
    return f_2.a(instance.provideView(activityDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
