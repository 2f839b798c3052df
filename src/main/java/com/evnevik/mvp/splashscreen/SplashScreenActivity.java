/*
 * Splash activity that receives its presenter, view and account repository by injection in
 * setupComponent and may switch the active account from an intent extra. createView and
 * createPresenter return the injected fields, so they hold values only after injection has run.
 */
package com.evnevik.mvp.splashscreen;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.splashscreen.di.SplashScreenModule;
import com.evnevik.mvp.splashscreen.presenter.SplashPresenter;
import com.evnevik.mvp.splashscreen.view.SplashView;
import com.evnevik.util.StringsKt;

import timber.log.Timber;

public class SplashScreenActivity extends MvpActivity {

    private static final String TARGET_PROFILE_ID = "targetProfileId";
    SplashPresenter splashPresenter;
    SplashView splashView;
    AccountRepository profileManager;

    @Override
    protected ErrorView createView() {
        return getSplashView();
    }

    protected SplashView getSplashView() {
        return splashView;
    }

    @Override
    protected Presenter createPresenter() {
        return splashPresenter;
    }

    @Override
    protected void setupComponent() {
        TungstenApplication.fromContext(this).getAppComponent().
                plus(new SplashScreenModule(this)).inject(this);
        // Must follow inject, because switchProfileFromIntent reads profileManager, which is null
        // before injection.
        switchProfileFromIntent();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK with CLEAR_TASK starts the splash in a fresh task and drops the activities
        // already in it, so it becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** The splash screen that makes the given stored profile the active one before it routes on. */
    public static Intent createIntent(Context context, String targetProfileId) {
        return createIntent(context).putExtra(TARGET_PROFILE_ID, targetProfileId);
    }

    private void switchProfileFromIntent() {
        String targetProfileId = getIntent().getStringExtra(TARGET_PROFILE_ID);
        // A null or blank id, or one the repository does not hold, leaves the current account
        // active and logs nothing.
        if (!StringsKt.isNullOrBlank(targetProfileId) && profileManager.hasAccount(targetProfileId)) {
            Timber.i("Switching profile to %s", targetProfileId);
            profileManager.activateAccount(targetProfileId);
        }
    }

    @Override
    protected boolean shouldCheckProfile() {
        return false;
    }



}
