/*
 * Hosts the set-password step of signup. setupComponent fills the fields from the dependency graph
 * through SetPasswordModule, and createView and createPresenter then hand the injected view and
 * presenter to the MVP base. As SetPasswordCallbacks, the activity routes messages and errors to
 * SignupMessageHelper and progress to a dialog manager. It sends back presses through the
 * presenter, and next steps go to the dashboard or to the security key pairing flow, which carries
 * the injected signup params.
 */
package com.evnevik.mvp.signup.setpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.tungsten.app.R;
import com.evnevik.TungstenApplication;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.setpassword.di.SetPasswordModule;
import com.evnevik.mvp.signup.setpassword.model.SignupParams;
import com.evnevik.mvp.signup.setpassword.presenter.SignupSetPasswordPresenter;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordCallbacks;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView;
import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.mvp.widgets.ProgressDialogManager;
import com.evnevik.util.android.Dialogs;

import java.io.Serializable;

public final class SignupSetPasswordActivity extends MvpActivity implements SetPasswordCallbacks {

  /**
   * Holds the static helpers. Its constructor is private, so this field is the only instance
   * created in this code.
   */
  public static final SignupSetPasswordActivity.SignupSetPasswordActivity_Companion companion = new SignupSetPasswordActivity.SignupSetPasswordActivity_Companion();
  /**
   * The class name also serves as the intent extra key under which newIntent stores the signup
   * params.
   */
  private static final String TAG = SignupSetPasswordActivity.class.getName();
  private ProgressDialogManager progressWidget;

  public SetPasswordView injectedView;
  public SignupSetPasswordPresenter injectedPresenter;
  public Navigator injectedNavigator;
  public ErrorMessageMapper injectedErrorMessageProvider;
  public Dialogs injectedAlertProvider;
  public SignupParams parm;
  public SignupMessageHelper signupMessageHelper;

  public static final String getTag() {
    return TAG;
  }

  /**
   * These casts need the injected view and presenter to also implement ErrorView and Presenter. Otherwise they
   * throw ClassCastException.
   */
  @Override
  public ErrorView createView() {
    return (ErrorView)this.getInjectedView();
  }

  @Override
  public Presenter createPresenter() {
    return (Presenter)this.getInjectedPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created after super.onCreate, once the activity is set up; onDestroy relies on this field
    // being set.
    this.progressWidget = new ProgressDialogManager((Context)this);
  }

  @Override
  protected void onDestroy() {
    // Dialogs are dismissed before super.onDestroy so none stays attached to the finishing
    // activity.
    this.progressWidget.dismissAll();
    super.onDestroy();
  }

  protected SetPasswordView getInjectedView() {
    return this.injectedView;
  }

  protected SignupSetPasswordPresenter getInjectedPresenter() {
    return this.injectedPresenter;
  }

  @Override
  protected boolean shouldCheckProfile() {
    return false;
  }

  @Override
  protected void setupComponent() {
    TungstenApplication application = TungstenApplication.fromContext((Context)this);
    // Fills this activity's public fields from a subcomponent built with SetPasswordModule, which
    // receives the activity itself.
    application.getAppComponent().plus(new SetPasswordModule(this)).injectMembers(this);
  }

  @Override
  public void onBackPressed() {
    // Back presses go through the presenter. The default back handling runs only from goBack.
    this.getInjectedPresenter().onBackClicked();
  }

  @Override
  public void goBack() {
    super.onBackPressed();
  }

  @Override
  public void showMessage(String message) {
    this.signupMessageHelper.showToast(message);
  }

  @Override
  public void showError(Throwable ex) {
    this.signupMessageHelper.showError(ex);
  }

  @Override
  public void showProgress() {
    this.progressWidget.show();
  }

  @Override
  public void hideProgress() {
    this.progressWidget.hide();
  }

  @Override
  public void openDashboard() {
    Context context = (Context)this;
    // Builds a ChatListParam with true and uses the new-task variant of the dashboard chat list
    // intent.
    ChatListParam chatListParam = new ChatListParam(true);
    this.startActivity(DashboardActivity.createChatListIntentNewTask(context, chatListParam));
  }

  @Override
  public void openPairSecurityKey() {
    HostActivity.Companion hostCompanion = HostActivity.companion;
    Context context = (Context)this;
    int navigationGraph = R.navigation.nav_pair_security_key;
    // parm is cast to Serializable to travel in the intent; the navigation graph and the false
    // argument go unchanged to HostActivity's intent factory.
    this.startActivity(hostCompanion.createIntent(context, navigationGraph, (Serializable)this.parm, false));
  }

  public static final class SignupSetPasswordActivity_Companion {
    public final String getTag() {
      return SignupSetPasswordActivity.getTag();
    }

    public final Intent newIntent(Context context, SignupParams params) {
      Intent intent = new Intent(context, SignupSetPasswordActivity.class);
      // params must be Serializable at runtime, or the cast throws ClassCastException before the
      // intent is returned.
      intent.putExtra(this.getTag(), (Serializable)params);
      return intent;
    }

    private SignupSetPasswordActivity_Companion() {
    }
  }
}
