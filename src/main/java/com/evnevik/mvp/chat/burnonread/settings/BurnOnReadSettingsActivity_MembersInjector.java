/*
 * Assigns the activity's view and presenter fields on behalf of the DI component. The static
 * inject methods write straight into the public fields that the activity's getters later read. The
 * constructor only keeps the three providers it is given.
 */
package com.evnevik.mvp.chat.burnonread.settings;

import javax.inject.Provider;

import com.evnevik.mvp.chat.burnonread.settings.presenter.BurnOnReadSettingsPresenter;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.core.MainView;

public final class BurnOnReadSettingsActivity_MembersInjector {
  private final Provider<MainView> activityDelegateProvider;

  private final Provider<BurnOnReadSettingsView> viewProvider;

  private final Provider<BurnOnReadSettingsPresenter> presenterProvider;

  public  BurnOnReadSettingsActivity_MembersInjector(Provider<MainView> activityDelegateProvider,
      Provider<BurnOnReadSettingsView> viewProvider,
      Provider<BurnOnReadSettingsPresenter> presenterProvider) {
    this.activityDelegateProvider = activityDelegateProvider;
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Must run before the activity calls createView, or getInjectedView throws.
   */
  public static void injectView(BurnOnReadSettingsActivity instance,
      BurnOnReadSettingsView injectedView) {
    instance.injectedView = injectedView;
  }

  public static void injectPresenter(BurnOnReadSettingsActivity instance,
      BurnOnReadSettingsPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
