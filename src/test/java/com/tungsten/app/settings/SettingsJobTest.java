/*
 * Drives the app under Robolectric through the settings screen reached from the dashboard drawer,
 * the drawer's own about, feedback and logout entries, and the incognito keyboard switch on the
 * user's own profile. Each test signs up an account and launches its screen, then checks the
 * intents that clicks start: their data, action, extras or target class. One MessagingServer
 * serves the whole class; it is started before the first test and stopped after the last. The
 * feedback check opens the attached URI through the content resolver and reads it as a zip, which
 * depends on FileProvider's cache being emptied before each test.
 */
package com.tungsten.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.login.choose.LoginChooseActivity;
import com.evnevik.mvp.settings.incognito.IncognitoKeyboardSettingsActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab (about, privacy, feedback with the zipped logs, logout) and the incognito keyboard setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Shared by every test in the class; it is null until startServer has run.
     */
    private static MessagingServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * FileProvider keeps the folders of its first use in a static cache, while each test here gets
     * new app folders: the cache is emptied so that the logs' folder of this test is found.
     */
    @Before
    public void forgetEarlierAppFolders() throws Exception {
        // sCache is a private static field of androidx FileProvider, so it is reached by
        // reflection and read with a null receiver; if the field is renamed, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void settingsTabOpensAboutPrivacyFeedbackAndLogsOut() throws Exception {
        Accounts.signUp("Hana", "hana");
        Activity dashboard = TestApp.launch(DashboardActivity.createIntent(context));
        // Drains the activities started at launch, so that later getNextStartedActivity calls see
        // only what a click starts; the loop body is empty because each call itself pops one
        // intent.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        TestApp.openDrawer(dashboard);
        TestApp.click(dashboard, R.id.drawer_settings);

        TestApp.click(dashboard, R.id.settings_about);
        // Each getNextStartedActivity call pops one recorded intent, so this check reads the about
        // click's intent and the next check reads the privacy click's.
        assertEquals(Uri.parse("https://messenger.example/about-us"), shadowOf(dashboard).getNextStartedActivity().getData());
        TestApp.click(dashboard, R.id.settings_privacy);
        assertEquals(Uri.parse("https://messenger.example/privacy-policy"), shadowOf(dashboard).getNextStartedActivity().getData());

        // Feedback, with the diagnostic logs: an e-mail to support with the zipped logs attached.
        TestApp.click(dashboard, R.id.settings_feedback);
        // The feedback row first asks in a dialog; the positive button takes the path with the
        // logs attached, while the negative one, used in the drawer test, starts a plain mailto
        // intent.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for the intent rather than popping it at once; a null result fails the
        // assertNotNull below with its message.
        Intent mail = TestApp.awaitStarted(dashboard);
        assertNotNull("no e-mail was started", mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@messenger.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // EXTRA_STREAM carries a URI that the test opens through the content resolver, as a mail
        // app would.
        Uri logs = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = context.getContentResolver().openInputStream(logs);
             ZipInputStream zip = new ZipInputStream(in)) {
            // One entry is enough: the check is that the attachment is a readable zip that holds
            // at least one log, not what the logs contain.
            assertNotNull("the attachment holds no log", zip.getNextEntry());
        }

        TestApp.click(dashboard, R.id.settings_logout);
        // It asks about what it does: every profile on this phone is logged out.
        AlertDialog logOut = (AlertDialog) ShadowDialog.getLatestDialog();
        // The exact message text is compared, so rewording that string breaks this test.
        assertEquals("Log out of every profile on this phone?", ((TextView) logOut.findViewById(android.R.id.message)).getText().toString());
        TestApp.click(logOut.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent out = TestApp.awaitStarted(dashboard);
        assertNotNull("logging out opened no screen", out);
        // The class name of the intent's component is compared because Robolectric records started
        // activities without creating them.
        assertEquals(LoginChooseActivity.class.getName(), out.getComponent().getClassName());
    }

    @Test
    public void drawerAboutFeedbackAndLogOutDoWhatTheSettingsRowsDo() throws Exception {
        Accounts.signUp("Hugo", "hugo");
        Activity dashboard = TestApp.launch(DashboardActivity.createIntent(context));
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        TestApp.openDrawer(dashboard);
        // Drawer entries are found by their shown text inside the NavigationView, not by id.
        TestApp.click(drawerButton(dashboard, R.string.settings__about_row));
        assertEquals(Uri.parse("https://messenger.example/about-us"), shadowOf(dashboard).getNextStartedActivity().getData());

        TestApp.openDrawer(dashboard);
        TestApp.click(drawerButton(dashboard, R.string.dash__feedback));
        // The negative button yields a mailto intent, and the test reads it without waiting, so it
        // must be started during the click.
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent mail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Uri.parse("mailto:support@messenger.example"), mail.getData());

        TestApp.openDrawer(dashboard);
        // The logout entry is looked up by the logout confirmation alert's title string, so the
        // drawer label and the dialog title share one resource.
        TestApp.click(drawerButton(dashboard, R.string.settings_row_title__logout_confirmation_alert__title));
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent out = TestApp.awaitStarted(dashboard);
        assertNotNull("logging out opened no screen", out);
        assertEquals(LoginChooseActivity.class.getName(), out.getComponent().getClassName());
    }

    /**
     * Takes the first NavigationView found under the window's decor view, then the TextView in it
     * whose text equals the string with id text.
     */
    private static TextView drawerButton(Activity dashboard, int text) {
        return TestApp.findText(SecuritySettingsJobTest.views(dashboard.getWindow().getDecorView(),
                com.google.android.material.navigation.NavigationView.class).get(0), dashboard.getString(text));
    }

    @Test
    public void incognitoKeyboardSettingIsKept() throws Exception {
        Accounts.signUp("Ida", "ida");
        Activity info = ProfileJobTest.openOwnProfile(context);
        TestApp.click(info, R.id.persona_incognito);
        Intent intent = TestApp.awaitStarted(info);
        assertEquals(IncognitoKeyboardSettingsActivity.class.getName(), intent.getComponent().getClassName());

        // The screen is built from the very intent that the click started, so it gets the extras
        // that the app passed; setup runs it through create, start and resume.
        ActivityController<IncognitoKeyboardSettingsActivity> screen =
                Robolectric.buildActivity(IncognitoKeyboardSettingsActivity.class, intent).setup();
        TestApp.idle();
        Switch toggle = SecuritySettingsJobTest.views(screen.get().getWindow().getDecorView(), Switch.class).get(0);
        // The default is not assumed: the state is recorded here, and the opposite is expected
        // after a relaunch, so the test passes whichever default the setting has.
        boolean before = toggle.isChecked();
        TestApp.click(toggle);
        // Leaving the screen stores the choice.
        screen.pause().stop().destroy();

        // A new activity from the same intent must read the stored choice; if the choice lived
        // only in the destroyed activity, the switch would show the value of before again.
        Activity again = TestApp.launch(intent);
        assertNotEquals(before, SecuritySettingsJobTest.views(again.getWindow().getDecorView(), Switch.class).get(0).isChecked());
    }
}
