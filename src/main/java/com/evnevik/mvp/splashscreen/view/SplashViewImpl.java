/*
 * Shows the splash layout and turns the presenter's two outcomes into navigator calls. The binding
 * is inflated once in the constructor from the main view's context, and its root serves as the
 * content view. showError opens the quick guide, and showDashboard picks a destination from the
 * launch data passed to the constructor.
 */
package com.evnevik.mvp.splashscreen.view;

import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.ErrorView;
import com.evnevik.binding.SplashScreenBinding;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.util.android.MessageDisplay;
import timber.log.Timber;

public class SplashViewImpl extends ErrorPresenter implements SplashView {

  private final SplashScreenBinding binding;
  private final MessageDisplay messageDisplay;
  private final Navigator router;
  private final String uri;
  private final String stickerPackUri;
  private final String sharedText;

  private final SharedContent sharedContent;

  public SplashViewImpl(MainView view,
      MessageDisplay messageDisplay,
      Navigator router,
      String uri,
      String stickerPackUri,
      String sharedText,
      SharedContent sharedContent) {
    super(view);
    // Inflated without a parent, so getContentView hands back a detached root for the host to
    // attach.
    this.binding = SplashScreenBinding.inflate(LayoutInflater.from(view.getContext()));
    this.messageDisplay = messageDisplay;
    this.router = router;
    this.uri = uri;
    this.stickerPackUri = stickerPackUri;
    this.sharedText = sharedText;
    this.sharedContent = sharedContent;
  }

  @Override
  public void start() {
    super.start();
    // Applies any pending data-binding changes right away instead of waiting for the next frame.
    binding.executePendingBindings();
  }

  @Override
  public void refresh() {
  }

  @Override
  public void showError() {
    router.openQuickGuide();
  }

  @Override
  public void showDashboard() {
    // Precedence: shared text, then valid shared content, then sticker pack URI, then URI. Only
    // the first match is used.
    if (sharedText != null) {
      router.forwardToChat(sharedText);
    } else if (sharedContent.isValid()) {
      // Reached when sharedText is null and sharedContent has a type and a non-blank uri.
      // sharedContent itself must not be null, since isValid is called on it above.
      router.forwardMessage(sharedContent);
    } else if (stickerPackUri != null) {
      router.openDashboard(false, false, stickerPackUri);
    } else {
      router.navigateTo(uri);
    }
  }

  @Override
  public View getContentView() {
    return binding.getRoot();
  }

  @Override
  public void showErrorWithListener(Throwable error, ErrorView.ErrorHandledListener listener) {
    // The error is only logged; the listener is never called.
    Timber.i(error);
  }
}
