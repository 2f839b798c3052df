/*
 * Builds SignupMessageHelper instances from five providers. create only stores them. get delegates
 * to the instance newInstance, which passes them to the static newInstance. There each provider's
 * get is called in constructor order, so every get yields a new helper with freshly resolved
 * dependencies.
 */
package com.evnevik.mvp.signup.setpassword;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignupMessageHelper_Factory implements Factory<SignupMessageHelper> {
  private final Provider<MessageDisplay> toastProvider;

  private final Provider<ErrorMessageMapper> errorMessageProvider;

  private final Provider<Dialogs> alertProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainView> activityDelegateProvider;

  /**
   * Nothing is resolved here, so building the factory touches none of the dependencies.
   */
  public SignupMessageHelper_Factory(Provider<MessageDisplay> toastProvider, Provider<ErrorMessageMapper> errorMessageProvider, Provider<Dialogs> alertProvider, Provider<Navigator> navigatorProvider, Provider<MainView> activityDelegateProvider) {
    this.toastProvider = toastProvider;
    this.errorMessageProvider = errorMessageProvider;
    this.alertProvider = alertProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityDelegateProvider = activityDelegateProvider;
  }

  @Override
  public SignupMessageHelper get() {
    // Delegating gives get and direct callers one shared construction path.
    return newInstance();
  }

  public SignupMessageHelper newInstance() {
    return newInstance(toastProvider, errorMessageProvider, alertProvider, navigatorProvider, activityDelegateProvider);
  }

  public static SignupMessageHelper_Factory create(Provider<MessageDisplay> toastProvider, Provider<ErrorMessageMapper> errorMessageProvider, Provider<Dialogs> alertProvider, Provider<Navigator> navigatorProvider, Provider<MainView> activityDelegateProvider) {
    return new SignupMessageHelper_Factory(toastProvider, errorMessageProvider, alertProvider, navigatorProvider, activityDelegateProvider);
  }

  public static SignupMessageHelper newInstance(Provider<MessageDisplay> toastProvider, Provider<ErrorMessageMapper> errorMessageProvider, Provider<Dialogs> alertProvider, Provider<Navigator> navigatorProvider, Provider<MainView> activityDelegateProvider) {
    // Argument order must match the SignupMessageHelper constructor: the toast display, the error
    // mapper, the dialogs, the navigator, then the MainView used for strings and finish.
    return new SignupMessageHelper(toastProvider.get(), errorMessageProvider.get(), alertProvider.get(), navigatorProvider.get(), activityDelegateProvider.get());
  }
}
