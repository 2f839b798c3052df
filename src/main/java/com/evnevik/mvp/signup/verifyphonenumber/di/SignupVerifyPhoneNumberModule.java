/*
 * Holds the verify-number activity and builds what its screen needs: the activity itself, a
 * VerifyPhoneNumberScreen as the VerifyCodeView, the model read from the activity's intent, and
 * Dialogs bound to the stored activity.
 */
package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;
import com.evnevik.mvp.signup.verifyphonenumber.view.VerifyPhoneNumberScreen;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class SignupVerifyPhoneNumberModule {

  private final SignupVerifyPhoneNumberActivity activity;

  public SignupVerifyPhoneNumberModule(SignupVerifyPhoneNumberActivity activity) {

    this.activity = activity;
  }

  public SignupVerifyPhoneNumberActivity getActivity() {

    return activity;
  }

  /**
   * dialogs and messageDisplay are passed to the screen unchanged and in that order.
   */
  public VerifyCodeView provideView(
      SignupVerifyPhoneNumberActivity activity, Dialogs dialogs,
      MessageDisplay messageDisplay) {

    return new VerifyPhoneNumberScreen(activity, dialogs, messageDisplay);
  }

  /**
   * Reads from the activity argument, not the stored field, so it returns whatever model that
   * activity's intent carries.
   */
  public VerifyPhoneNumberModel provideParams(
      SignupVerifyPhoneNumberActivity activity) {

    return activity.getModel();
  }

  /**
   * Creates a new AndroidDialogs on every call.
   */
  public Dialogs provideNavigator() {

    return new AndroidDialogs(activity);
  }
}
