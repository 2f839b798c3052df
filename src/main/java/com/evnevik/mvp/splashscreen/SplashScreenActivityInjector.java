/*
 * Static helpers that assign the injected SplashScreenActivity fields one at a time. They write
 * the package-private fields directly, so those activity fields must stay non-private. The
 * instance constructor only stores four providers.
 */
package com.evnevik.mvp.splashscreen;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.splashscreen.presenter.SplashPresenter;
import com.evnevik.mvp.splashscreen.view.SplashView;

import javax.inject.Provider;

public final class SplashScreenActivityInjector {
  private final Provider<MainView> navigatorProvider;

  private final Provider<SplashPresenter> splashPresenterProvider;

  private final Provider<SplashView> splashViewProvider;

  private final Provider<AccountRepository> profileManagerProvider;

  public SplashScreenActivityInjector(
      Provider<MainView> navigatorProvider,
      Provider<SplashPresenter> splashPresenterProvider,
      Provider<SplashView> splashViewProvider,
      Provider<AccountRepository> profileManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.splashPresenterProvider = splashPresenterProvider;
    this.splashViewProvider = splashViewProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * injectSplashPresenter fills the SplashPresenter field and injectSplashView the SplashView.
   */
  public static void injectSplashPresenter(SplashScreenActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }

  public static void injectSplashView(SplashScreenActivity instance, SplashView splashView) {
    instance.splashView = splashView;
  }

  /**
   * switchProfileFromIntent dereferences this field, so injection must set it before that method
   * runs.
   */
  public static void injectProfileManager(SplashScreenActivity instance, AccountRepository profileManager) {
    instance.profileManager = profileManager;
  }
}
