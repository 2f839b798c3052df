package com.tungsten.app.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the chat job tests share: profiles signed up through the app, switching between them, views by text. */
final class Chats {

    private Chats() {
    }

    static TungstenApplication app() {
        return (TungstenApplication) RuntimeEnvironment.getApplication();
    }

    /** Signs up an anonymous profile on the set-password screen; it becomes the shown profile. Returns its id. */
    static String signUp(String name, String handle) throws Exception {
        Activity activity = TestApp.launch(SignupSetPasswordActivity.companion.newIntent(app(),
                new SetPasswordParams(name, handle, null)));
        TestApp.type(activity, R.id.password, "Secret-pass-123");
        TestApp.type(activity, R.id.password_confirmation, "Secret-pass-123");
        TestApp.click(activity, R.id.password_continue_button);
        assertNotNull("the sign-up opened no dashboard", TestApp.awaitStarted(activity));
        return app().getAppComponent().getProfileComponentResolver().getProfileConnection()
                .getProfile().getProfileList().blockingGet().getProfile().getId();
    }

    /** Makes the profile the shown one, as switching profiles does. */
    static void show(String profileId) throws Exception {
        java.lang.reflect.Field f = app().getAppComponent().getClass().getDeclaredField("accountRepositoryProvider");
        f.setAccessible(true);
        ((com.evnevik.domain.account.AccountRepository) ((javax.inject.Provider<?>) f.get(app().getAppComponent())).get())
                .activateAccount(profileId).blockingAwait();
    }

    /** The first shown view (it and its parents visible) whose text contains the given text, or null. */
    static TextView shownText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView awaitText(Activity activity, String text) throws InterruptedException {
        TestApp.await(() -> { frame(); return shownText(activity.getWindow().getDecorView(), text) != null; });
        return shownText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    static void clickText(Activity activity, String text) throws InterruptedException {
        View view = awaitText(activity, text);
        assertNotNull("no shown text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " is disabled", view.isEnabled());
        view.performClick();
        frame();
    }

    /** Lets the main looper run a display frame, when data binding applies its pending changes. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root) && root.isShown()) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("VIEW " + indent + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "") + text + (v.getVisibility() != 0 ? " hidden" : "") + (v.isEnabled() ? "" : " disabled") + (v.isClickable() ? " clickable" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
