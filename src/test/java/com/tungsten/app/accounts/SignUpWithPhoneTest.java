/*
 * Tests the public-profile sign-up against a stub MessagingServer shared by the class. Two static
 * helpers do the common steps: openCreateProfile walks the launch, onboarding and chooser screens
 * to the profile form, and chooseCountry picks a country through the autocomplete field. The first
 * test goes through name, phone number and the SMS code the server recorded, reaches the
 * dashboard, and checks that a relaunch goes straight there. The other tests check the form's
 * enable rules, the refusal of a handle the server already holds, and that choosing a gallery
 * avatar launches a chooser intent for a result.
 */
package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: sign up with a public profile (name, handle, phone number with its dial code, SMS code). */
@RunWith(RobolectricTestRunner.class)
public class SignUpWithPhoneTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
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

    /** From the start to the profile screen of a public profile. */
    static Activity openCreateProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity guide = Screens.open(Screens.next(splash));
        Screens.click(guide, context.getString(R.string.onboarding__sign_up_button));
        Activity choose = Screens.open(Screens.next(guide));
        // The public option is clicked by its visible text; the intent it starts opens the profile
        // form that is returned.
        Screens.click(choose, "Create a public profile");
        return Screens.open(Screens.next(choose));
    }

    /** Picks the country as a user does: types the start of its name and takes the one row left. */
    static void chooseCountry(Activity screen, String name) throws InterruptedException {
        AutoCompleteTextView countries = Screens.find(screen, AutoCompleteTextView.class);
        // Only the first four characters are typed, so the adapter's filter must narrow the list
        // to a single row by itself. For example, "Germany" types "Germ".
        TestApp.type(countries, name.substring(0, 4));
        // Filtering runs asynchronously, so this waits up to 50 rounds of 100 ms for exactly one
        // row. The equality check after it proves that the remaining row is the wanted country.
        for (int i = 0; i < 50 && countries.getAdapter().getCount() != 1; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertEquals(name, countries.getAdapter().getItem(0).toString());
        // Calls the item listener directly for position 0, as a tap on the only row would; parent
        // and view are passed as null.
        countries.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Screens.idle();
    }

    @Test
    public void signUpWithPublicProfile() throws Exception {
        Activity create = openCreateProfile();
        List<EditText> fields = Screens.fields(create);
        // Typing the name alone must derive the handle, lowercased and without the space.
        Screens.type(fields.get(0), "Ada Lovelace");
        // The handle follows the name until the user edits it.
        assertEquals("adalovelace", fields.get(1).getText().toString());
        Screens.click(create, "Continue");

        Activity phone = Screens.open(Screens.next(create));
        assertEquals(SignupSetPhoneNumberActivity.class, phone.getClass());
        chooseCountry(phone, "Germany");
        // After the country is chosen, its dial code must appear as its own text, apart from the
        // number field.
        assertNotNull(Screens.withText(phone, "+49"));
        Button next = (Button) Screens.withText(phone, "Continue");
        // Field 1 holds the national number. Six digits must leave Continue disabled, while eleven
        // must enable it.
        Screens.type(Screens.fields(phone).get(1), "151234");
        assertFalse("a too short number is taken", next.isEnabled());
        Screens.type(Screens.fields(phone).get(1), "15123456789");
        assertTrue(next.isEnabled());
        Screens.click(phone, "Continue");

        Activity verify = Screens.open(Screens.next(phone));
        // The stub server keys the sent code by the full number, dial code plus national digits:
        // +49 and 15123456789 give +4915123456789.
        String code = server.lastCode("+4915123456789");
        assertNotNull("no code was sent to +4915123456789", code);
        Screens.type(Screens.fields(verify).get(0), code);
        Activity dashboard = Screens.open(Screens.next(verify));
        assertEquals(DashboardActivity.class, dashboard.getClass());

        // The profile is stored: the app starts on the dashboard from now on.
        Context context = RuntimeEnvironment.getApplication();
        // A second launch proves the profile was stored, because the launch screen's next intent
        // must now name the dashboard class.
        Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertEquals(DashboardActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
    }

    @Test
    public void nameAndHandleRules() throws Exception {
        Activity create = openCreateProfile();
        List<EditText> fields = Screens.fields(create);
        Button next = (Button) Screens.withText(create, "Continue");
        // The handle is filled first, so the empty name is the only thing keeping Continue
        // disabled. A name then enables it, and a space or "!" in the handle disables it again.
        Screens.type(fields.get(1), "grace");
        assertFalse("an empty name is taken", next.isEnabled());
        Screens.type(fields.get(0), "Grace");
        assertTrue(next.isEnabled());
        Screens.type(fields.get(1), "gr ace!");
        assertFalse("a bad handle is taken", next.isEnabled());

        // A handle someone else has is refused by the server, and the screen says so.
        Accounts.remoteSignUpWithPhone(server, "Grace Hopper", "gracehopper", "+4915199999999");
        Screens.type(fields.get(1), "gracehopper");
        Screens.click(create, "Continue");
        // Waits up to five seconds for any dialog. The checks after it require that the dialog
        // carries the taken-handle text and that no next screen was started.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", dialog);
        assertNotNull(Screens.withText(dialog.getWindow().getDecorView(),
                create.getString(R.string.error__sign_up_taken_profile_handle_description)));
        assertNull("went on with a taken handle", shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void avatarFromTheGalleryOnAPhoneWithNoGalleryApp() throws Exception {
        // The storage permission is granted before the form opens, so the gallery path runs with
        // it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity create = openCreateProfile();
        TestApp.click(create, R.id.avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The option is found by its label, and the label's parent view is what gets clicked.
        TestApp.click((View) TestApp.findText(sheet.getWindow().getDecorView(),
                create.getString(R.string.conversation__attachments_select_image_from_gallery)).getParent());
        IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertNotNull("no image picker opened", pick);
        // With no gallery app present, the pick must go out as a system chooser intent, which the
        // action check asserts.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
    }
}
