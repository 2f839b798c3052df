/*
 * Phone-number entry screen of sign-up, built on PhoneLoginBase with its own presenter and
 * parameter types. Callers build the start Intent with createIntent, which stores the parameters
 * as a Serializable extra; getModel reads them back. initialize injects the activity through a
 * SetPhoneNumberModule subcomponent, whose model provider calls getModel.
 */
package com.evnevik.mvp.signup.setphonenumber;

import android.content.Context;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.phonelogin.PhoneLoginBase;
import com.evnevik.mvp.signup.setphonenumber.di.SetPhoneNumberModule;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;
import com.evnevik.mvp.signup.setphonenumber.presenter.SignupSetPhoneNumberPresenter;

public class SignupSetPhoneNumberActivity extends
        PhoneLoginBase<SignupSetPhoneNumberPresenter, SignupSetPhoneNumberParams> {

    /**
     * The class name serves as the extra key, so createIntent and getModel always use the same
     * key.
     */
    private static final String EXTRA_MODEL = SignupSetPhoneNumberActivity.class.getName();

    @Override
    protected void initialize() {

        TungstenApplication.fromContext(this)
                .getAppComponent()
                .plus(new SetPhoneNumberModule(this))
                .inject(this);
    }

    public SignupSetPhoneNumberParams getModel() {
        // Returns null when the Intent has no extra under the key; a value of another type makes
        // the cast throw ClassCastException.
        return (SignupSetPhoneNumberParams) getIntent().getSerializableExtra(EXTRA_MODEL);
    }

    /**
     * Creates Intent to start {@link SignupSetPhoneNumberActivity}
     * @param context context where intent is called
     * @param model parameters
     * @return intent to start {@link SignupSetPhoneNumberActivity}
     */
    public static Intent createIntent(Context context, SignupSetPhoneNumberParams model) {
        final Intent intent = new Intent(context, SignupSetPhoneNumberActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        return intent;
    }
}
