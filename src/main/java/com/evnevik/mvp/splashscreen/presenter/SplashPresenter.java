/*
 * Decides the first step after launch from a stored boolean flag. When the flag is unset,
 * restoreState runs sticker extraction, and the extraction callback stores the outcome and then
 * starts the profile switch. When the flag is already set, the profile switch starts at once. Both
 * paths end in NavigationCallback, which sends the view to the dashboard on a true result and to
 * its error route on false or on failure.
 */
package com.evnevik.mvp.splashscreen.presenter;

import com.j.mvp.Presenter;
import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.profile.usecase.SwitchProfileUseCase;
import com.evnevik.domain.stickers.interactors.UnzipStickerPacksUseCase;
import com.evnevik.mvp.splashscreen.view.SplashView;
import com.evnevik.util.schedulers.CallbackSubscriber;
import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * Splash presenter: unpacks the bundled sticker packs once, then switches to a stored profile and
 * tells the view.
 */
public class SplashPresenter implements Presenter {

  private final SplashView view;
  private final SwitchProfileUseCase switchProfileUseCase;
  private final KeyValueStorage settings;
  private final UnzipStickerPacksUseCase stickerExtractor;

  SplashPresenter(SplashView view, SwitchProfileUseCase switchProfileUseCase, KeyValueStorage settings, UnzipStickerPacksUseCase stickerExtractor) {
    this.view = view;
    this.switchProfileUseCase = switchProfileUseCase;
    this.settings = settings;
    this.stickerExtractor = stickerExtractor;
  }

  @Override
  public void restoreState(Map<String, Serializable> state) {
    // The same settings key is read here and written in setStickersExtracted, so the two must
    // change together.
    if(areStickersExtracted()) {
      switchProfileUseCase.execute(new NavigationCallback());
    } else {
      extractStickers();
    }
  }

  @Override
  public Map<String, Serializable> saveState() {
    // Nothing is kept across restores, and restoreState ignores the map it is given.
    return Collections.emptyMap();
  }

  @Override
  public void start() {
    switchProfileUseCase.dispose();
    stickerExtractor.dispose();
  }

  private boolean areStickersExtracted() {
    return settings.getBoolean("tungstenStickersExtracted");
  }

  private void extractStickers() {
    stickerExtractor.execute(new ExtractCallback());
  }

  /**
   * Runs after extraction on both success and error, so a failed extraction still navigates;
   * storing false makes the next launch try extraction again.
   */
  private void setStickersExtracted(boolean extracted){
    settings.setBoolean("tungstenStickersExtracted", extracted);
    switchProfileUseCase.execute(new NavigationCallback());
  }

  private final class ExtractCallback extends CallbackSubscriber<Void> {

    @Override
    public void handleComplete() {
      super.handleComplete();
      setStickersExtracted(true);
    }

    @Override
    public void handleError(Throwable error) {
      Timber.w(error, "Could not extract base stickers");
      setStickersExtracted(false);
    }
  }

  /**
   * This is a raw subscriber, so the emitted value must be a non-null Boolean: it is cast here and
   * then unboxed in handleSuccess.
   */
  private final class NavigationCallback extends CallbackSubscriber {

    @Override
    public void onNext(Object result) {
      handleSuccess((Boolean) result);
    }

    public void handleSuccess(Boolean restored) {
      if(!restored) {
        view.showError();
      } else {
        view.showDashboard();
      }
    }

    @Override
    public void handleError(Throwable error) {
      view.showError();
    }
  }
}
