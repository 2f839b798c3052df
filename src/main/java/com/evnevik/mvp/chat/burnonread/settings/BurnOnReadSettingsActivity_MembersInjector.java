package com.evnevik.mvp.chat.burnonread.settings;

import javax.a.a_2;

import com.evnevik.mvp.chat.burnonread.settings.presenter.BurnOnReadSettingsPresenter;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.core.MainView;

/**
 * Writes the view and presenter straight into the activity's public fields.
 */
public final class BurnOnReadSettingsActivity_MembersInjector {
  private final a_2<MainView> activityDelegateProvider;

  private final a_2<BurnOnReadSettingsView> viewProvider;

  private final a_2<BurnOnReadSettingsPresenter> presenterProvider;

  /**
   * Keeps one provider each for the delegate, the view and the presenter.
   */
  public  BurnOnReadSettingsActivity_MembersInjector(a_2<MainView> activityDelegateProvider,
      a_2<BurnOnReadSettingsView> viewProvider,
      a_2<BurnOnReadSettingsPresenter> presenterProvider) {
    this.activityDelegateProvider = activityDelegateProvider;
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Assigns the view field directly, so that field must stay non-private.
   */
  public static void injectView(BurnOnReadSettingsActivity instance,
      BurnOnReadSettingsView injectedView) {
    instance.injectedView = injectedView;
  }

  /**
   * Assigns the presenter field directly, so that field must stay non-private.
   */
  public static void injectPresenter(BurnOnReadSettingsActivity instance,
      BurnOnReadSettingsPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
