package com.tungsten.app.background;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.profile.component.ProfileComponent;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A profile signed up with a password through the app's screens, against the stand-in server. */
final class SignedUp {
    final String profileId;
    final ProfileComponent component;
    /** The screen the sign-up ended on. */
    final ActivityController<? extends Activity> home;

    private SignedUp(String profileId, ProfileComponent component, ActivityController<? extends Activity> home) {
        this.profileId = profileId;
        this.component = component;
        this.home = home;
    }

    static { timber.log.Timber.plant(new timber.log.Timber.Tree() {
        @Override protected void log(int priority, String tag, String message, Throwable t) {
            if (priority >= 4) System.out.println("LOG " + message + (t != null ? " " + android.util.Log.getStackTraceString(t) : ""));
        } }); }

    static SignedUp withPassword(String name, String handle) throws Exception {
        Intent intent = SignupSetPasswordActivity.companion.newIntent(RuntimeEnvironment.getApplication(),
                new SetPasswordParams(name, handle, null));
        ActivityController<SignupSetPasswordActivity> signup = Robolectric.buildActivity(SignupSetPasswordActivity.class, intent).setup();
        TestApp.idle();
        Activity activity = signup.get();
        TestApp.type(activity, R.id.password, "Secret-pass-123");
        TestApp.type(activity, R.id.password_confirmation, "Secret-pass-123");
        TestApp.click(activity, R.id.password_continue_button);
        Intent next = TestApp.awaitStarted(activity);
        assertNotNull("the sign-up opened no screen", next);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        TestApp.idle();
        signup.pause().stop();
        ProfileComponent component = app().getAppComponent().getProfileComponentResolver().getProfileConnection();
        assertNotNull("the sign-up stored no active profile", component);
        return new SignedUp(component.getProfile().getProfileList().blockingGet().getProfile().getId(), component, home);
    }

    /** The user leaves the app: its screen stops, and after a while the app counts as in the background. */
    void leaveApp() {
        home.pause().stop();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
    }

    static TungstenApplication app() {
        return (TungstenApplication) RuntimeEnvironment.getApplication();
    }
}
