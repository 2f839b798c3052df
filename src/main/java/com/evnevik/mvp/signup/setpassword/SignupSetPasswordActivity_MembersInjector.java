/*
 * Assigns injected values to the public fields of SignupSetPasswordActivity. The constructor
 * stores eight providers. Each static inject method writes one field of the given activity
 * directly and overwrites any earlier value, without reading those providers.
 */
package com.evnevik.mvp.signup.setpassword;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.setpassword.model.SignupParams;
import com.evnevik.mvp.signup.setpassword.presenter.SignupSetPasswordPresenter;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView;
import com.evnevik.util.android.Dialogs;

import javax.inject.Provider;

public final class SignupSetPasswordActivity_MembersInjector {
  private final Provider<MainView> activityDelegateProvider;

  private final Provider<SetPasswordView> injectedViewProvider;

  private final Provider<SignupSetPasswordPresenter> injectedPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ErrorMessageMapper> errorMessageProvider;

  private final Provider<Dialogs> alertProvider;

  private final Provider<SignupParams> paramProvider;

  private final Provider<SignupMessageHelper> signupMessageHelperProvider;

  public SignupSetPasswordActivity_MembersInjector(Provider<MainView> activityDelegateProvider, Provider<SetPasswordView> injectedViewProvider, Provider<SignupSetPasswordPresenter> injectedPresenterProvider,
          Provider<Navigator> navigatorProvider,
          Provider<ErrorMessageMapper> errorMessageProvider,
          Provider<Dialogs> alertProvider,
          Provider<SignupParams> paramProvider,
          Provider<SignupMessageHelper> signupMessageHelperProvider) {
    // Providers are stored unresolved; no get is called on them in this class.
    this.activityDelegateProvider = activityDelegateProvider;
    this.injectedViewProvider = injectedViewProvider;
    this.injectedPresenterProvider = injectedPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorMessageProvider = errorMessageProvider;
    this.alertProvider = alertProvider;
    this.paramProvider = paramProvider;
    this.signupMessageHelperProvider = signupMessageHelperProvider;
  }

  /**
   * Static and stateless, so callers pass both the activity and the value; nothing checks for
   * null, and a later call replaces the field.
   */
  public static void injectView(SignupSetPasswordActivity instance, SetPasswordView view) {
    instance.injectedView = view;
  }

  /**
   * The presenter set here is the one that onBackPressed and createPresenter use.
   */
  public static void injectPresenter(SignupSetPasswordActivity instance, SignupSetPasswordPresenter presenter) {
    instance.injectedPresenter = presenter;
  }

  public static void injectNavigator(SignupSetPasswordActivity instance, Navigator navigator) {
    instance.injectedNavigator = navigator;
  }

  public static void injectErrorMessageProvider(SignupSetPasswordActivity instance, ErrorMessageMapper errorMessageProvider) {
    instance.injectedErrorMessageProvider = errorMessageProvider;
  }

  public static void injectAlertProvider(SignupSetPasswordActivity instance, Dialogs alertProvider) {
    instance.injectedAlertProvider = alertProvider;
  }

  /**
   * Sets parm, which openPairSecurityKey later casts to Serializable and passes into the host
   * activity intent.
   */
  public static void injectParm(SignupSetPasswordActivity instance, SignupParams parm) {
    instance.parm = parm;
  }

  /**
   * Sets the helper that showMessage and showError delegate to; calling either before this runs
   * dereferences a null field.
   */
  public static void injectSignupMessageHelper(SignupSetPasswordActivity instance, SignupMessageHelper signupMessageHelper) {
    instance.signupMessageHelper = signupMessageHelper;
  }
}
