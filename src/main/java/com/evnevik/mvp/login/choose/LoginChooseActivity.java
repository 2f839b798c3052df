/*
 * Activity that carries a one-flag LoginChooseParam in its launch Intent and hands injected view
 * and presenter objects to its MvpActivity base. createView and createPresenter return the
 * injected fields as they stand, so the base must call setupComponent before either of them. Start
 * the activity through newIntent so that the extra read by getParam and by the DI module is
 * present.
 */
package com.evnevik.mvp.login.choose;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.login.choose.di.LoginChooseModule;
import com.evnevik.mvp.login.choose.param.LoginChooseParam;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.router.ChooseLoginPresenter;

/**
 * The chooseLoginView and chooseLoginPresenter fields are filled in by setupComponent through
 * LoginChooseActivityInjector. They are null until it runs.
 */
public class LoginChooseActivity extends MvpActivity {
    protected ChooseLoginView chooseLoginView;
    protected ChooseLoginPresenter chooseLoginPresenter;

    @Override
    protected ErrorView createView() {
        return getChooseLoginView();
    }

    protected ChooseLoginView getChooseLoginView() {
        return chooseLoginView;
    }

    @Override
    protected Presenter createPresenter() {
        return chooseLoginPresenter;
    }

    @Override
    protected void setupComponent() {
        // Builds a LoginChooseModule bound to this activity, adds it to the application component
        // with plus, and injects this activity. The module later reads this activity's Intent
        // extra, so the Intent must already hold it.
        TungstenApplication.fromContext(this).getAppComponent().plus(new LoginChooseModule(this)).injectActivity(this);
    }

    /**
     * The boolean travels wrapped in a Serializable LoginChooseParam under a single key, which
     * getParam reads back.
     */
    public static Intent newIntent(Context context, boolean shouldShowCreateNewPersona) {
        Intent intent = new Intent(context, LoginChooseActivity.class);
        intent.putExtra(SHOULD_SHOW_CREATE_NEW_PERSONA, new LoginChooseParam(shouldShowCreateNewPersona));
        return intent;
    }

    public LoginChooseParam getParam() {
        // Returns null when the activity was started without newIntent's extra, and
        // LoginChooseModule.provideParam then throws.
        return (LoginChooseParam) getIntent().getSerializableExtra(SHOULD_SHOW_CREATE_NEW_PERSONA);
    }

    @Override
    protected boolean shouldCheckProfile() {
        // Answers the base class's profile-check hook with false for this screen.
        return false;
    }

    private static final String SHOULD_SHOW_CREATE_NEW_PERSONA = "SHOULD_SHOW_CREATE_NEW_PERSONA";
}
