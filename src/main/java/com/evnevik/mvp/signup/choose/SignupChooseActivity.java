/*
 * Activity hosting the signup choose screen. setupComponent builds a subcomponent from the
 * application graph plus a SignupChooseModule bound to this activity, then injects the view and
 * presenter fields. createView and createPresenter return those fields, which stay null until
 * setupComponent has run. createIntent builds the launch intent, and shouldCheckProfile returns
 * false to the base class's profile-check hook.
 */
package com.evnevik.mvp.signup.choose;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.signup.choose.di.SignupChooseModule;
import com.evnevik.mvp.signup.choose.presenter.ChoosePresenter;
import com.evnevik.mvp.signup.choose.view.ChooseContract;

import javax.inject.Inject;

public class SignupChooseActivity extends MvpActivity {

    @Inject
    protected ChooseContract view;

    @Inject
    protected ChoosePresenter presenter;

    @Override
    protected ErrorView createView() {
        return getView();
    }

    @Override
    protected Presenter createPresenter() {
        return getPresenter();
    }

    protected ChooseContract getView() {
        return view;
    }

    protected ChoosePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        TungstenApplication.fromContext(this)
                .getAppComponent()
                .plus(new SignupChooseModule(this))
                .inject(this);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SignupChooseActivity.class);
    }

    @Override
    protected boolean shouldCheckProfile() {
        return false;
    }
}
