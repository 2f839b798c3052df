/*
 * Factory that, despite its name, yields the SplashView. get resolves the view, message display
 * and navigator providers and hands them to module.providePresenter, with a null check on the
 * result. Nothing is cached, so each get builds a new SplashViewImpl and reads the activity intent
 * again.
 */
package com.evnevik.mvp.splashscreen.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.splashscreen.view.SplashView;
import com.evnevik.util.android.MessageDisplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashScreenModulePresenterFactory implements Factory<SplashView> {
  private final SplashScreenModule module;

  private final Provider<MainView> viewProvider;

  private final Provider<MessageDisplay> messageDisplayProvider;

  private final Provider<Navigator> navigatorProvider;

  public SplashScreenModulePresenterFactory(
      SplashScreenModule module,
      Provider<MainView> viewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.messageDisplayProvider = messageDisplayProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SplashView get() {
    return resolveSplashView(module, viewProvider, messageDisplayProvider, navigatorProvider);
  }

  /**
   * Providers are resolved in the order view, message display, navigator before the module is
   * called, so a failing provider stops construction before any intent is read.
   */
  public static SplashView resolveSplashView(SplashScreenModule module, Provider<MainView> viewProvider, Provider<MessageDisplay> messageDisplayProvider, Provider<Navigator> navigatorProvider) {
    return provideSplashView(module, viewProvider.get(), messageDisplayProvider.get(), navigatorProvider.get());
  }

  public static SplashScreenModulePresenterFactory create(
      SplashScreenModule module,
      Provider<MainView> viewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Navigator> navigatorProvider) {
    return new SplashScreenModulePresenterFactory(module, viewProvider, messageDisplayProvider, navigatorProvider);
  }

  /**
   * Repeated calls also repeat the shared-content URI permission grant inside the module, and a
   * null from the module raises a NullPointerException carrying the given message.
   */
  public static SplashView provideSplashView(SplashScreenModule module, MainView view, MessageDisplay messageDisplay, Navigator navigator) {
    return Preconditions.checkNotNull(module.providePresenter(view, messageDisplay, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
