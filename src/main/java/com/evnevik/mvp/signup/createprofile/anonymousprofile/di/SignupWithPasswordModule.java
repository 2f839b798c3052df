/*
 * Creates the objects the password signup screen needs, each tied to the activity given at
 * construction. It provides an ActivityView as the MainView, an AndroidDialogs, a LinkRepository
 * built over RxPermissions, a TextFormatter for the current locale, and an
 * AnonymousProfileViewImpl assembled from its four dependencies. Every provider method returns a
 * new instance per call; the factory classes in this package call them and null-check the results.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.domain.common.LocaleProvider;
import com.evnevik.mvp.signup.presenter.TextFormatter;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.SignupWithPasswordCreateProfileActivity;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileView;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileViewImpl;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class SignupWithPasswordModule {

  /**
   * Shared by the navigator, dialogs and image loader providers, so all of them act on this one
   * activity.
   */
  private final SignupWithPasswordCreateProfileActivity activity;

  public SignupWithPasswordModule(SignupWithPasswordCreateProfileActivity activity) {
    this.activity = activity;
  }

  AnonymousProfileView provideSignupPresenter(MainView view, MessageDisplay errorDisplay, Navigator navigator, Dialogs dialogs) {
    return new AnonymousProfileViewImpl(view, errorDisplay, navigator,dialogs);
  }

  TextFormatter provideUseCase(LocaleProvider localeProvider) {
    return new TextFormatter(localeProvider);
  }

  LinkRepository provideImageLoader() {
    // RxPermissions is bound to the activity, and its logging is turned on only when the debug
    // flag is set.
    com.tbruyelle.rxpermissions2.RxPermissions builder = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    builder.setLogging(com.j.core.config.DebugFlags.isDebug());
    return new ApiLinkRepository(builder);
  }

  MainView provideNavigator() {
    return new ActivityView(activity);
  }

  Dialogs provideResourceProvider() {
    return new AndroidDialogs(activity);
  }
}
