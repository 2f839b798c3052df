package com.tungsten.app.background;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * A public profile signed up with a phone number (in Germany) through the app's screens, from
     * the launcher on, with the code the server sent by SMS.
     */
    static SignedUp withPhone(MessagingServer server, String name, String number) throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity guide = next(open(launch));
        tap(guide, app().getString(R.string.onboarding__sign_up_button));
        Activity choose = next(guide);
        tap(choose, "Create a public profile");
        Activity create = next(choose);
        fields(create).get(0).setText(name);
        tap(create, "Continue");
        Activity phone = next(create);
        AutoCompleteTextView countries = (AutoCompleteTextView) shown(phone, AutoCompleteTextView.class).get(0);
        countries.setText("Germ", true);
        TestApp.await(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 1
                && "Germany".equals(countries.getAdapter().getItem(0).toString()));
        countries.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestApp.idle();
        fields(phone).get(1).setText(number);
        tap(phone, "Continue");
        Activity verify = next(phone);
        fields(verify).get(0).setText(server.lastCode("+49" + number));
        Intent home = TestApp.awaitStarted(verify);
        assertNotNull("the sign-up opened no screen", home);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(home.getComponent().getClassName()), home).setup();
        TestApp.idle();
        ProfileComponent component = app().getAppComponent().getProfileComponentResolver().getProfileConnection();
        return new SignedUp(component.getProfile().getProfileList().blockingGet().getProfile().getId(), component, controller);
    }

    private static Activity open(Intent intent) throws Exception {
        return TestApp.launch(intent);
    }

    private static Activity next(Activity from) throws Exception {
        return TestApp.follow(from);
    }

    private static List<View> shown(Activity activity, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static List<EditText> fields(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        for (View view : shown(activity, EditText.class)) {
            fields.add((EditText) view);
        }
        return fields;
    }

    /** Taps the shown view with this text (or the clickable row holding it). */
    private static void tap(Activity activity, String text) {
        for (View view : shown(activity, TextView.class)) {
            if (text.equalsIgnoreCase(((TextView) view).getText().toString())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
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
