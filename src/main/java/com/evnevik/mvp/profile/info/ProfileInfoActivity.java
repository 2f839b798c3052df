/*
 * Activity whose view and presenter are fields filled by dependency injection, and whose profile
 * arguments travel as a Serializable intent extra. createIntent writes those arguments and
 * getProfileArgs reads them back under the same key. setupComponent builds a ProfileInfoModule
 * around this activity and injects it through the profile component, or sends the user to the
 * splash screen when no component exists. createView and createPresenter hand back the injected
 * fields, so both yield null until injection has run.
 */
package com.evnevik.mvp.profile.info;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgs;
import com.evnevik.mvp.profile.info.injection.ProfileInfoModule;
import com.evnevik.mvp.profile.info.observers.ProfileInfoPresenter;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.profile.component.ProfileComponent;

public class ProfileInfoActivity extends MvpActivity {

    /**
     * The class name serves as the extra key, so it matches between createIntent and
     * getProfileArgs.
     */
    private static final String EXTRA_PROFILE_INFO = ProfileInfoActivity.class.getName();

    /**
     * Package-private so that ProfileInfoMembersInjector, in the same package, can assign it
     * directly.
     */
    ContactInfoView contactInfoView;

    ProfileInfoPresenter profileInfoPresenter;

    @Override
    protected ErrorView createView() {
        // The injected contact view serves as this screen's ErrorView.
        return getContactInfoView();
    }

    @Override
    protected Presenter createPresenter() {
        return getProfileInfoPresenter();
    }

    protected ContactInfoView getContactInfoView() {
        return contactInfoView;
    }

    protected ProfileInfoPresenter getProfileInfoPresenter() {
        return profileInfoPresenter;
    }

    /**
     * With no profile component, injection is skipped, the splash screen is started instead and
     * this activity finishes.
     */
    @Override
    protected void setupComponent() {
        final ProfileComponent profileComponent = provideComponent(TungstenApplication.fromContext(this).getAppComponent());
        if (profileComponent != null) {
            profileComponent
                    .createProfileInfoComponent(new ProfileInfoModule(this))
                    .inject(this);
        } else {
            startActivity(SplashScreenActivity.createIntent(this));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through navigateBack instead of the default finish.
        navigateBack();
    }

    public static Intent createIntent(Context context, ProfileInfoArgs profileInfoArgs) {
        Intent intent = new Intent(context, ProfileInfoActivity.class);
        intent.putExtra(EXTRA_PROFILE_INFO, profileInfoArgs);
        return intent;
    }

    public ProfileInfoArgs getProfileArgs() {
        // Returns null if the intent carries no such extra; the cast throws if a different
        // Serializable was stored under the key.
        return (ProfileInfoArgs) getIntent().getSerializableExtra(EXTRA_PROFILE_INFO);
    }
}
