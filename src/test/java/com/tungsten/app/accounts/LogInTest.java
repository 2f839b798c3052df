/*
 * Drives both log-in flows from the app's launch to the dashboard, against a messaging server
 * started once for the class. Each test first registers an account on the server through Accounts.
 * It then starts from the launcher intent and taps through the quick guide to the log-in choice
 * and one of its paths. Screens helpers do the typing and follow each screen the app starts. Each
 * path first submits a wrong secret and checks that the app refuses it without leaving the screen,
 * then submits the right one and expects DashboardActivity.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: log in with phone number and SMS code; log in with handle and password. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    /**
     * Shared by both tests, so accounts registered by one stay on the server for the other.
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

    /**
     * Assumes the splash leads to a screen that shows a "Log in" label, as the quick guide does.
     */
    private static Activity openLoginChoose() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity guide = Screens.open(Screens.next(splash));
        Screens.click(guide, "Log in");
        return Screens.open(Screens.next(guide));
    }

    /** The text of the error dialog the screen shows, waiting up to five seconds. */
    private static View awaitDialog() throws InterruptedException {
        // Fifty polls of 100 ms give about five seconds. A dialog counts only while it is showing
        // and one of its shown views has android.R.id.message, the id AlertDialog gives its
        // message text.
        for (int i = 0; i < 50; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && Screens.shown(dialog.getWindow().getDecorView()).stream()
                    .anyMatch(view -> view.getId() == android.R.id.message)) {
                return dialog.getWindow().getDecorView();
            }
            // Sleeping before idling lets background work post its result, which the idle then
            // runs before the next check.
            Thread.sleep(100);
            Screens.idle();
        }
        return null;
    }

    @Test
    public void logInWithPhoneNumber() throws Exception {
        Accounts.remoteSignUpWithPhone(server, "Grace Hopper", "gracehopper", "+4915199999999");
        Activity choose = openLoginChoose();
        Screens.click(choose, "Log in with phone number");
        Activity phone = Screens.open(Screens.next(choose));
        // Choosing Germany supplies the +49 prefix. The second shown field then takes the national
        // part, so the full number matches the key passed to lastCode.
        SignUpWithPhoneTest.chooseCountry(phone, "Germany");
        Screens.type(Screens.fields(phone).get(1), "15199999999");
        Screens.click(phone, "Continue");
        Activity verify = Screens.open(Screens.next(phone));
        String code = server.lastCode("+4915199999999");
        assertNotNull("no code was sent", code);

        // A wrong code is refused with its message, and the code can be typed again.
        Screens.type(Screens.fields(verify).get(0), code.equals("000000") ? "111111" : "000000");
        // The wrong code is 000000, or 111111 when the real code happens to be 000000, so it never
        // matches. No button is tapped: the dialog is awaited straight after typing.
        View error = awaitDialog();
        assertNotNull("no error shown for a wrong code", error);
        assertNotNull(Screens.withText(error, verify.getString(R.string.error__unsuccessful_otp_verification_description)));
        // getNextStartedActivity also removes the intent it returns, so a null here shows the
        // verification screen started nothing at all.
        assertNull(shadowOf(verify).getNextStartedActivity());
        // The dialog is dismissed so the next dialog check cannot find this one still showing.
        ShadowDialog.getLatestDialog().dismiss();

        Screens.type(Screens.fields(verify).get(0), code);
        Activity dashboard = Screens.open(Screens.next(verify));
        assertEquals(DashboardActivity.class, dashboard.getClass());
    }

    @Test
    public void logInWithPassword() throws Exception {
        Accounts.remoteSignUp(server, "Alan", "alanturing", "Enigma-1912!");
        Activity choose = openLoginChoose();
        Screens.click(choose, "Log in with username");
        Activity login = Screens.open(Screens.next(choose));
        Screens.type(Screens.fields(login).get(0), "alanturing");
        Screens.type(Screens.fields(login).get(1), "wrong-password");
        // The submit control shows the same string as the screen's title, so it is found by that
        // text.
        Screens.click(login, login.getString(R.string.log_in__title));

        // A wrong password is refused with its message.
        String refused = login.getString(R.string.error__unsuccessful_password_login__description);
        // Polls for up to five seconds until the latest toast carries the refusal; the assertion
        // after the loop reports what was shown instead.
        for (int i = 0; i < 50 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Only the password is retyped; the handle typed in the first field stays.
        Screens.type(Screens.fields(login).get(1), "Enigma-1912!");
        Screens.click(login, login.getString(R.string.log_in__title));
        Activity dashboard = Screens.open(Screens.next(login));
        assertEquals(DashboardActivity.class, dashboard.getClass());
    }
}
