/*
 * Screen that verifies the phone number during signup. Callers build its intent with newIntent,
 * which stores the model under EXTRA_PARAMS, and getModel reads it back as a serializable extra.
 * initialize plugs a SignupVerifyPhoneNumberModule bound to this activity into the app component
 * and injects the resulting component into the activity.
 */
package com.evnevik.mvp.signup.verifyphonenumber;

import android.content.Context;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.screen.BaseScreenActivity;
import com.evnevik.mvp.signup.verifyphonenumber.di.SignupVerifyPhoneNumberComponent;
import com.evnevik.mvp.signup.verifyphonenumber.di.SignupVerifyPhoneNumberModule;
import com.evnevik.mvp.signup.verifyphonenumber.model.VerifyPhoneNumberModel;
import com.evnevik.mvp.signup.verifyphonenumber.presenter.VerifyPhoneNumberPresenter;

public class SignupVerifyPhoneNumberActivity
    extends
    BaseScreenActivity<VerifyPhoneNumberPresenter, VerifyPhoneNumberModel> {

  /**
   * Uses the class's fully qualified name as the key shared by newIntent and getModel.
   */
  private static final String EXTRA_PARAMS =
      SignupVerifyPhoneNumberActivity.class.getName();

  @Override
  protected void initialize() {

    SignupVerifyPhoneNumberComponent component = TungstenApplication
        .fromContext(this)
        .getAppComponent()
        .plus(new SignupVerifyPhoneNumberModule(this));

    component.inject(this);
  }

  public VerifyPhoneNumberModel getModel() {

    // Returns null if the intent lacks the extra.
    return (VerifyPhoneNumberModel) getIntent()
        .getSerializableExtra(EXTRA_PARAMS);
  }

  public static Intent newIntent(
      Context context, VerifyPhoneNumberModel params) {

    Intent i = new Intent(context, SignupVerifyPhoneNumberActivity.class);
    i.putExtra(EXTRA_PARAMS, params);

    return i;
  }
}
