/*
 * Builds SplashPresenter instances for dependency injection. Each get call goes through
 * provideInstance to newInstance. newInstance calls get once on each of the four providers and
 * passes the results to the package-private presenter constructor, so every call yields a new
 * presenter.
 */
package com.evnevik.mvp.splashscreen.presenter;

import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.profile.usecase.SwitchProfileUseCase;
import com.evnevik.domain.stickers.interactors.UnzipStickerPacksUseCase;
import com.evnevik.mvp.splashscreen.view.SplashView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final Provider<SplashView> view;

  private final Provider<SwitchProfileUseCase> switchProfileUseCase;

  private final Provider<KeyValueStorage> settings;

  private final Provider<UnzipStickerPacksUseCase> stickerExtractor;

  @Override
  public SplashPresenter get() {
    return provideInstance();
  }

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public SplashPresenterFactory(Provider<SplashView> view, Provider<SwitchProfileUseCase> switchProfileUseCase, Provider<KeyValueStorage> settings, Provider<UnzipStickerPacksUseCase> stickerExtractor) {
    this.view = view;
    this.switchProfileUseCase = switchProfileUseCase;
    this.settings = settings;
    this.stickerExtractor = stickerExtractor;
  }

  public SplashPresenter provideInstance() {
    return newInstance(view, switchProfileUseCase, settings, stickerExtractor);
  }

  /**
   * Static, so a presenter can be built from providers without holding a factory. It can reach the
   * presenter constructor only because it shares that package.
   */
  public static SplashPresenter newInstance(Provider<SplashView> view, Provider<SwitchProfileUseCase> switchProfileUseCase, Provider<KeyValueStorage> settings, Provider<UnzipStickerPacksUseCase> stickerExtractor) {
    return new SplashPresenter(view.get(), switchProfileUseCase.get(), settings.get(), stickerExtractor.get());
  }

  public static SplashPresenterFactory create(Provider<SplashView> view, Provider<SwitchProfileUseCase> switchProfileUseCase, Provider<KeyValueStorage> settings, Provider<UnzipStickerPacksUseCase> stickerExtractor) {
    return new SplashPresenterFactory(view, switchProfileUseCase, settings, stickerExtractor);
  }
}
