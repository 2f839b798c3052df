/*
 * Checks the intents the app hands to other apps when inviting someone. From the contacts tab it
 * sends a share chooser with a text link. The settings' invite sheet makes the same share. An
 * address-book entry who is not on the app gets an SMS or an e-mail intent. Each test signs up a
 * fresh local account against the shared server and reads the started intents from Robolectric's
 * shadows, so no other app is opened.
 */
package com.tungsten.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evnevik.mvp.contacts.invite.InviteDialog;
import com.evnevik.mvp.dashboard.DashboardActivity;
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

/** Inviting someone: the intents the contacts tab and the settings' invite hand to other apps. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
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
    public void anInviteLinkIsSharedAsTextWithTheOwnHandle() throws Exception {
        Accounts.remoteSignUp(server, "Bob", "bob1");
        Accounts.signUp("Anna", "anna1");
        // Sending a request first brings the tab to its state with a "Requested" section, and the
        // share row is checked there.
        Activity contacts = Contacts.requestFromContactsTab("bob1");
        Contacts.awaitText(contacts, "Requested");

        Contacts.clickText(contacts, "Share an invite link");

        Intent chooser = TestApp.awaitStarted(contacts);
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the checks look inside it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry both the user's own handle and a link.
        assertTrue(text, text.contains("@anna1") && text.contains("https://"));
    }

    /** Settings' invite row, with no contacts yet, offers the invite sheet, which shares the invitation. */
    @Test
    public void settingsInviteFriendsOffersTheInviteSheet() throws Exception {
        Accounts.signUp("Anna", "anna3");
        Activity dashboard = TestApp.launch(DashboardActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Drains every intent the dashboard started on launch, so the later awaitStarted returns
        // the invite's chooser.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        TestApp.openDrawer(dashboard);
        TestApp.click(dashboard, R.id.drawer_settings);

        TestApp.click(dashboard, R.id.settings_invite);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no invite sheet", sheet instanceof InviteDialog && sheet.isShowing());
        // The row shows its icon beside its text, not a patch of colour.
        android.view.View row = (android.view.View) TestApp.findText(sheet.getWindow().getDecorView(), "Share with another App").getParent();
        android.widget.ImageView icon = row.findViewById(R.id.avatar);
        assertNotNull("the row shows no icon", icon.getDrawable());
        // getCreatedFromResId ties the drawable to the expected icon resource, which a plain
        // colour fill would not match.
        assertEquals("the row's icon", R.drawable.ic_leave, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Contacts.clickText(sheet.getWindow().getDecorView(), "Share with another App");

        Intent chooser = TestApp.awaitStarted(dashboard);
        assertNotNull("nothing was shared", chooser);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("@anna3"));
    }

    /** Carl, in the address book but not on the app, offers the ways to invite him. */
    private static Dialog inviteCarl(Activity contacts) throws Exception {
        Contacts.clickText(contacts, "Carl Young");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no invite options", dialog);
        return dialog;
    }

    @Test
    public void aPhoneBookContactIsInvitedBySmsOrEmail() throws Exception {
        Accounts.signUpWithPhone(server, "Anna", "1702223333");
        // The phone book: Carl, who is not on the app.
        AddressBook.install(new String[] {"Carl", "Young", "+49 170 5550000", "carl@example.org"});
        // The permission is granted before the tab opens, so the tab can read the address book
        // without the sync dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity contacts = Contacts.openContacts();
        Contacts.awaitText(contacts, "Carl Young");

        // inviteCarl is called before each choice, and each time it takes the latest dialog shown.
        Contacts.clickText(inviteCarl(contacts).getWindow().getDecorView(), "+49 170 5550000");
        // getNextStartedActivity returns started intents in order, so the SMS intent is read
        // before the e-mail choice is tapped.
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertNotNull("no SMS was written", sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number goes into the smsto URI as written in the address book, spaces included.
        assertEquals("smsto:+49 170 5550000", sms.getData().toString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("Chat with me: I am @"));

        Contacts.clickText(inviteCarl(contacts).getWindow().getDecorView(), "carl@example.org");
        Intent mail = shadowOf(contacts).getNextStartedActivity();
        assertNotNull("no e-mail was written", mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:carl@example.org", mail.getData().toString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Chat with me: I am @"));
    }
}
