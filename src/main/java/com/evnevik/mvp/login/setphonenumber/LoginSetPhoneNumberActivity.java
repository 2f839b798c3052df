/*
 * Phone-number entry screen of the login flow, built on PhoneLoginBase with a
 * SetPhoneNumberPresenter and a PhoneNumberModel. Callers start it with createIntent, which stores
 * the model in the intent; getModel reads it back, and the injection module passes that model to
 * the presenter it builds.
 */
package com.evnevik.mvp.login.setphonenumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.login.setphonenumber.di.LoginSetPhoneNumberModule;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberModel;
import com.evnevik.mvp.login.setphonenumber.presenter.SetPhoneNumberPresenter;
import com.evnevik.mvp.phonelogin.PhoneLoginBase;

public class LoginSetPhoneNumberActivity extends PhoneLoginBase<SetPhoneNumberPresenter, PhoneNumberModel> {

    /**
     * The class name is the extra key, shared by createIntent and getModel.
     */
    private static final String EXTRA_PARAMS = LoginSetPhoneNumberActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the up arrow; its clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button; returning true marks the item as handled.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initialize() {
        // Builds a subcomponent from the app component with a module holding this activity, then
        // injects this activity.
        TungstenApplication.fromContext(this).getAppComponent()
                .plus(new LoginSetPhoneNumberModule(this))
                .inject(this);
    }

    public PhoneNumberModel getModel() {
        // Returns null when the intent carries no extra under EXTRA_PARAMS, for instance when the
        // activity was not started through createIntent.
        return (PhoneNumberModel) getIntent().getSerializableExtra(EXTRA_PARAMS);
    }

    public static Intent createIntent(Context context, PhoneNumberModel params) {
        Intent intent = new Intent(context, LoginSetPhoneNumberActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        return intent;
    }
}
