/*
 * Builds the AnonymousProfileView for the password signup screen. It resolves four providers (main
 * view, message display, navigator, dialogs) and passes their values to
 * SignupWithPasswordModule.provideSignupPresenter, which creates a new AnonymousProfileViewImpl.
 * get and createPresenter go through newInstance, which resolves the providers, then
 * providePresenter, which null-checks the module's result. The static create and newInstance
 * methods let callers use the same path without keeping an instance. Only the module is held
 * directly; the other dependencies are looked up again on each call.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.view.AnonymousProfileView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignupPresenterFactory implements Factory<AnonymousProfileView> {
  private final SignupWithPasswordModule module;
  private final Provider<MainView> mainViewProvider;
  private final Provider<MessageDisplay> messageDisplayProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Dialogs> dialogsProvider;

  public SignupPresenterFactory(
      SignupWithPasswordModule module,
      Provider<MainView> mainViewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Dialogs> dialogsProvider) {
    this.module = module;
    this.mainViewProvider = mainViewProvider;
    this.messageDisplayProvider = messageDisplayProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public AnonymousProfileView createPresenter() {
    // Providers are resolved anew on each call, so any scoping comes from the providers
    // themselves.
    return newInstance(module, mainViewProvider, messageDisplayProvider, navigatorProvider, dialogsProvider);
  }

  public static AnonymousProfileView newInstance(
      SignupWithPasswordModule module,
      Provider<MainView> mainViewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Dialogs> dialogsProvider) {
    // The providers are read in argument order (main view, message display, navigator, dialogs)
    // before the module is called.
    return providePresenter(module, mainViewProvider.get(),
        messageDisplayProvider.get(), navigatorProvider.get(), dialogsProvider.get());
  }

  public static SignupPresenterFactory create(
      SignupWithPasswordModule module,
      Provider<MainView> mainViewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Dialogs> dialogsProvider) {
    return new SignupPresenterFactory(
        module,
        mainViewProvider,
        messageDisplayProvider,
        navigatorProvider,
        dialogsProvider);
  }

  public static AnonymousProfileView providePresenter(SignupWithPasswordModule module, MainView mainView,
      MessageDisplay messageDisplay, Navigator navigator, Dialogs dialogs) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideSignupPresenter(mainView, messageDisplay, navigator, dialogs),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public AnonymousProfileView get() {
    return createPresenter();
  }
}
