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

/**
 * Splash view that turns the presenter's outcome into a navigation target.
 */
public class SplashViewImpl extends ErrorPresenter implements SplashView {

  private final SplashScreenBinding binding;
  private final MessageDisplay imageLoader;
  private final Navigator router;
  private final String chatId;
  private final String fileUrl;
  private final String conversationUrl;

  private final SharedContent deepLink;

  public SplashViewImpl(MainView view,
      MessageDisplay imageLoader,
      Navigator router,
      String chatId,
      String fileUrl,
      String conversationUrl,
      SharedContent deepLink) {
    super(view);
    this.binding = SplashScreenBinding.inflate(LayoutInflater.from(view.getContext()));
    this.imageLoader = imageLoader;
    this.router = router;
    this.chatId = chatId;
    this.fileUrl = fileUrl;
    this.conversationUrl = conversationUrl;
    this.deepLink = deepLink;
  }

  @Override
  public void start() {
    super.start();
    // Applies pending data-binding changes now, so the layout is current as soon as it is shown.
    binding.executePendingBindings();
  }

  @Override
  public void refresh() {
  }

  @Override
  public void showError() {
    // The error outcome opens the quick guide instead of showing an error message.
    router.openQuickGuide();
  }

  @Override
  public void showDashboard() {
    // Precedence: conversation URL, then valid shared content, then file URL, then chat ID. Only
    // the first match is used.
    if (conversationUrl != null) {
      router.forwardToChat(conversationUrl);
    } else if (deepLink.isValid()) {
      router.forwardMessage(deepLink);
    } else if (fileUrl != null) {
      router.openDashboard(false, false, fileUrl);
    } else {
      router.navigateTo(chatId);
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
