/*
 * Tests logging out and deleting a profile from the profile's own screen, with a messaging server
 * started once for the class. signUpAndOpenOwnProfile creates a profile by opening the
 * set-password screen directly with a name and handle. It then reads the active profile's id from
 * the application's component graph and opens that profile's info screen. confirm taps the
 * positive button of the latest dialog. Both tests then expect the app to start the splash screen.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.persona.info.PersonaInfoActivity;
import com.evnevik.mvp.persona.info.key.PersonaIdValue;
import com.evnevik.mvp.quickguide.QuickGuideActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: log out of a profile; delete a profile (log out of every profile on the phone is the settings tab's, in settings/SettingsJobTest). */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** An anonymous profile signed up through the set-password screen; the own profile screen. */
    static Activity signUpAndOpenOwnProfile(String name, String handle) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opening the set-password screen with the name and handle already given skips the earlier
        // sign-up screens.
        Activity password = Screens.open(SignupSetPasswordActivity.companion.newIntent(context,
                new SetPasswordParams(name, handle, null)));
        // Every shown field gets the same password, so a password and its repeat always match.
        for (EditText field : Screens.fields(password)) {
            Screens.type(field, "Enigma-1912!");
        }
        Screens.click(password, "Continue");
        // Waiting for the next screen makes sure the sign-up has finished before the active
        // profile is read below.
        assertNotNull("the sign-up opened no screen", Screens.next(password));
        // blockingGet blocks until the active profile is available, so the id is read only once
        // the sign-up has stored it.
        String id = ((TungstenApplication) context).getAppComponent().getProfileComponentResolver()
                .getProfileConnection().getProfile().getActiveProfile().blockingGet().getId();
        return Screens.open(PersonaInfoActivity.createIntent(context, new PersonaIdValue(id)));
    }

    static void confirm() {
        // Expects the latest dialog to be an androidx AlertDialog. TestApp.click fails unless its
        // positive button is shown and can be touched.
        TestApp.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void logOut() throws Exception {
        Activity own = signUpAndOpenOwnProfile("Alan", "alan");
        TestApp.click(own, R.id.persona_logout);
        confirm();
        // Only the started intent's class is compared; the splash screen itself is not opened.
        assertEquals(SplashScreenActivity.class.getName(), Screens.next(own).getComponent().getClassName());
        // No profile is left on the phone: the app starts over at the quick guide.
        Context context = RuntimeEnvironment.getApplication();
        // A fresh launch with no profile left should route the splash to the quick guide, not the
        // dashboard.
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertEquals(QuickGuideActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
    }

    @Test
    public void deleteProfile() throws Exception {
        Activity own = signUpAndOpenOwnProfile("Ada", "ada");
        TestApp.click(own, R.id.persona_delete);
        confirm();
        // The re-registration that follows reuses the handle "ada", which is only expected to
        // succeed once the server has dropped the deleted profile.
        assertEquals(SplashScreenActivity.class.getName(), Screens.next(own).getComponent().getClassName());
        // The server no longer has it: its handle is free for someone else.
        Accounts.remoteSignUp(server, "Ada", "ada", "Other-1912!");
    }
}
