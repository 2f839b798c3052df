package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new screen view on every get(). Nothing is cached here.
 */
public final class ProvideViewFactory implements Factory<VerifyCodeView> {

  private final SignupVerifyPhoneNumberModule module;
  private final Provider<SignupVerifyPhoneNumberActivity>
      activityProvider;
  private final Provider<Dialogs> navigatorProvider;
  private final Provider<MessageDisplay> schedulersProvider;

  public ProvideViewFactory(
      SignupVerifyPhoneNumberModule module,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider,
      Provider<Dialogs> navigatorProvider,
      Provider<MessageDisplay> schedulersProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public VerifyCodeView get() {

    return provideView(module, activityProvider, navigatorProvider, schedulersProvider);
  }

  public static ProvideViewFactory create(
      SignupVerifyPhoneNumberModule module,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider,
      Provider<Dialogs> navigatorProvider,
      Provider<MessageDisplay> schedulersProvider) {

    return new ProvideViewFactory(module, activityProvider, navigatorProvider, schedulersProvider);
  }

  public static VerifyCodeView provideView(
      SignupVerifyPhoneNumberModule instance,
      Provider<SignupVerifyPhoneNumberActivity> activityProvider,
      Provider<Dialogs> navigatorProvider,
      Provider<MessageDisplay> schedulersProvider) {

    // All three providers are resolved on every call, in argument order, before the module runs.
    return provideViewNonNull(
        instance, activityProvider.get(), navigatorProvider.get(), schedulersProvider.get());
  }

  public static VerifyCodeView provideViewNonNull(
      SignupVerifyPhoneNumberModule instance, SignupVerifyPhoneNumberActivity activity,
      Dialogs navigator, MessageDisplay schedulers) {

    return Preconditions.checkNotNull(
        instance.provideView(activity, navigator, schedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
