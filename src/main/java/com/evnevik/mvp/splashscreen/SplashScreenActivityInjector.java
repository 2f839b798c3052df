package com.evnevik.mvp.splashscreen;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.splashscreen.presenter.SplashPresenter;
import com.evnevik.mvp.splashscreen.view.SplashView;

import javax.inject.Provider;

/**
 * Sets the activity's package-private fields directly. The static setters need no instance of this
 * class.
 */
public final class SplashScreenActivityInjector {
  private final Provider<MainView> navigatorProvider;

  private final Provider<SplashPresenter> splashScreenModelProvider;

  private final Provider<SplashView> splashScreenPresenterProvider;

  private final Provider<AccountRepository> profileManagerProvider;

  public SplashScreenActivityInjector(
      Provider<MainView> navigatorProvider,
      Provider<SplashPresenter> splashScreenModelProvider,
      Provider<SplashView> splashScreenPresenterProvider,
      Provider<AccountRepository> profileManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.splashScreenModelProvider = splashScreenModelProvider;
    this.splashScreenPresenterProvider = splashScreenPresenterProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * The field named splashScreenModel holds the SplashPresenter and injectPresenter fills the
   * SplashView; keep this pairing when renaming.
   */
  public static void injectModel(SplashScreenActivity instance, SplashPresenter splashScreenModel) {
    instance.splashScreenModel = splashScreenModel;
  }

  public static void injectPresenter(SplashScreenActivity instance, SplashView splashScreenPresenter) {
    instance.splashScreenPresenter = splashScreenPresenter;
  }

  public static void injectProfileManager(SplashScreenActivity instance, AccountRepository profileManager) {
    instance.profileManager = profileManager;
  }
}
