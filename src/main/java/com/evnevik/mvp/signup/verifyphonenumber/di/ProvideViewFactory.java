/*
 * Dagger factory that builds the VerifyCodeView for the verify-number screen. Each get resolves
 * the activity, dialogs and message display from their providers and passes them to the module.
 * The module creates a new VerifyPhoneNumberScreen, so nothing is cached and every call yields a
 * separate view. A null from the module throws with the message in provideViewNonNull.
 */
package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<VerifyCodeView> {

  private final SignupVerifyPhoneNumberModule module;
  private final Provider<SignupVerifyPhoneNumberActivity>
      activityProvider;
  /**
   * Resolved on each get, so the instance the view receives depends on how this provider is bound.
   */
  private final Provider<Dialogs> dialogsProvider;
  private final Provider<MessageDisplay> messageDisplayProvider;

  public ProvideViewFactory(
      SignupVerifyPhoneNumberModule module,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<MessageDisplay> messageDisplayProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
    this.dialogsProvider = dialogsProvider;
    this.messageDisplayProvider = messageDisplayProvider;
  }

  @Override
  public VerifyCodeView get() {

    return provideView(module, activityProvider, dialogsProvider, messageDisplayProvider);
  }

  public static ProvideViewFactory create(
      SignupVerifyPhoneNumberModule module,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<MessageDisplay> messageDisplayProvider) {

    return new ProvideViewFactory(module, activityProvider, dialogsProvider, messageDisplayProvider);
  }

  public static VerifyCodeView provideView(
      SignupVerifyPhoneNumberModule instance,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider,
      Provider<Dialogs> dialogsProvider,
      Provider<MessageDisplay> messageDisplayProvider) {

    // Java evaluates these arguments left to right, so the providers are queried in the order
    // activity, dialogs, message display.
    return provideViewNonNull(
        instance, activityProvider.get(), dialogsProvider.get(), messageDisplayProvider.get());
  }

  public static VerifyCodeView provideViewNonNull(
      SignupVerifyPhoneNumberModule instance, SignupVerifyPhoneNumberActivity activity,
      Dialogs dialogs, MessageDisplay messageDisplay) {

    // Throws a NullPointerException with this message if provideView returns null.
    return Preconditions.checkNotNull(
        instance.provideView(activity, dialogs, messageDisplay),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
