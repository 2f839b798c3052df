/*
 * Drives the anonymous sign-up flow end to end under Robolectric against a stub MessagingServer
 * that is shared by the class. Each step takes an Intent from the current screen through
 * Screens.next and opens it with Screens.open, which yields the next Activity to work with. The
 * walk goes from the launch screen through onboarding and the profile-type chooser to identity
 * creation. It then reaches the password screen with its validation and security-key offer, and
 * ends when a matching password pair leads to the dashboard.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: sign up anonymously (a suggested identity, a password, over Tor), with the security-key offer. */
@RunWith(RobolectricTestRunner.class)
public class SignUpAnonymousTest {
    /**
     * Started once before any test and stopped after all of them, so every test in the class talks
     * to the same server state.
     */
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signUpAnonymouslyWithPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity guide = Screens.open(Screens.next(splash));
        Screens.click(guide, context.getString(R.string.onboarding__sign_up_button));
        Activity choose = Screens.open(Screens.next(guide));
        // The anonymous option sits on the second pager page, index 1. The idle call lets the page
        // change settle before the option is clicked by its text.
        Screens.find(choose, ViewPager.class).setCurrentItem(1);
        Screens.idle();
        Screens.click(choose, "Create an anonymous profile");
        Activity create = Screens.open(Screens.next(choose));

        // The device suggests an identity; a tap takes it.
        TextView suggested = create.findViewById(R.id.generated_persona_name);
        // The suggestion arrives asynchronously, so this polls up to 100 times at 100 ms, about
        // ten seconds, idling the main looper each round. If it times out, the emptiness assertion
        // below fails with a message.
        for (int i = 0; i < 100 && suggested.getText().length() == 0; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        String name = suggested.getText().toString();
        assertFalse("no identity suggested", name.isEmpty());
        // Clicking the suggestion by its own text must copy it into the name field. The handle in
        // field 1 must then consist only of lowercase letters, digits and underscores.
        Screens.click(create, name);
        List<EditText> fields = Screens.fields(create);
        assertEquals(name, fields.get(0).getText().toString());
        String handle = fields.get(1).getText().toString();
        assertTrue(handle, handle.matches("[a-z0-9_]+"));
        Screens.click(create, "Continue");

        Activity password = Screens.open(Screens.next(create));
        assertEquals(SignupSetPasswordActivity.class, password.getClass());
        Button next = (Button) Screens.withText(password, "Continue");
        List<EditText> passwords = Screens.fields(password);
        // Both fields get the same short value, so only the length rule can be what keeps Continue
        // disabled.
        Screens.type(passwords.get(0), "short");
        Screens.type(passwords.get(1), "short");
        assertFalse("a too short password is taken", next.isEnabled());
        // Both values are now long enough but differ in one character, so Continue is clickable
        // and the mismatch error text must appear instead of a new screen.
        Screens.type(passwords.get(0), "Enigma-1912!");
        Screens.type(passwords.get(1), "Enigma-1913!");
        Screens.click(password, "Continue");
        assertNotNull("different passwords are taken", Screens.withText(password,
                password.getString(R.string.sign_up_anonymous_persona_password_entry__error_passwords_different)));

        // The optional offer: pair a security key instead of a password.
        Screens.click(password, password.getString(R.string.sign_up_anonymous_persona_use_security_key_button));
        // The intent is taken separately so that a missing one fails with its own message rather
        // than somewhere inside Screens.open.
        Intent pairing = Screens.next(password);
        assertNotNull("the security-key offer opens nothing", pairing);
        Activity pair = Screens.open(pairing);
        assertNotNull("no pairing screen", Screens.waitForText(pair, "Pair a security key"));

        // Back on the password screen, only the second field is retyped. It now matches the value
        // left in the first field, so Continue must lead to the dashboard.
        Screens.type(passwords.get(1), "Enigma-1912!");
        Screens.click(password, "Continue");
        Activity dashboard = Screens.open(Screens.next(password));
        assertEquals(DashboardActivity.class, dashboard.getClass());
    }
}
