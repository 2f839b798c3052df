/*
 * Exercises the add-by-username screen against a MessagingServer that the class starts once and
 * stops after its tests. Each test signs Anna up under its own handle through openAddByHandle,
 * which also opens the screen. The remote profiles she adds are signed up on the server, and the
 * checks read their request lists. The cases are a handle written with an @ and capitals, an
 * unknown handle, a handle that is already a contact, and a field of blanks.
 */
package com.tungsten.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding a contact by handle from the contacts tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {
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
     * The contacts tab click only starts an intent. It must target AddContactByUsernameActivity
     * and is launched by hand, so a wrong target fails here rather than later.
     */
    private static Activity openAddByHandle(String ownHandle) throws Exception {
        Accounts.signUp("Anna", ownHandle);
        Activity contacts = Contacts.openContacts();
        Contacts.clickText(contacts, "Add by username");
        Intent next = TestApp.awaitStarted(contacts);
        assertNotNull("the add-by-username screen did not open", next);
        assertEquals(AddContactByUsernameActivity.class.getName(), next.getComponent().getClassName());
        return TestApp.launch(next);
    }

    @Test
    public void aHandleSendsAContactRequestAndCloses() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob1");
        Activity add = openAddByHandle("anna1");

        // Typed as "@Bob1", the request still reaches bob1, so neither the marker nor the capital
        // gets in the way.
        Contacts.type(add, "@Bob1");
        Contacts.clickText(add, "Add contact");

        Contacts.await(add::isFinishing);
        // The screen closes with RESULT_OK, and Bob's list holds exactly one entry, for Anna's
        // request.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(Collections.singletonList("anna1 requested_by_other_profile"), bob.requests());
    }

    @Test
    public void anUnknownHandleShowsItsMessage() throws Exception {
        Activity add = openAddByHandle("anna2");

        Contacts.type(add, "nobody");
        Contacts.clickText(add, "Add contact");

        assertTrue("no message for the unknown handle",
                Contacts.await(() -> TestApp.shownText(add.getWindow().getDecorView(), "Unknown profile") != null));
        assertFalse(add.isFinishing());
        // The field's Clear button, beside its word, empties it.
        assertNotNull("the clear button has no word", TestApp.shownText(add.getWindow().getDecorView(), "Clear"));
        java.util.ArrayList<android.view.View> clear = new java.util.ArrayList<>();
        // With this flag, findViewsWithText matches views whose content description contains the
        // text, ignoring case; get(0) fails if none matched.
        add.getWindow().getDecorView().findViewsWithText(clear, "Clear", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        TestApp.click(clear.get(0));
        // The field counts as cleared once no view shows the typed handle any more.
        assertTrue("the field keeps the handle", Contacts.await(() -> TestApp.shownText(add.getWindow().getDecorView(), "nobody") == null));
    }

    @Test
    public void aContactTypedWithItsMarkerAndCapitalsOpensTheConversation() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob4");
        Activity add = openAddByHandle("anna4");
        Contacts.type(add, "bob4");
        Contacts.clickText(add, "Add contact");
        Contacts.await(add::isFinishing);
        // Accepting is retried inside the wait, with any exception read as not ready yet, so it
        // succeeds once Anna's request is on the server.
        assertTrue("no contact request to accept", Contacts.await(() -> {
            try {
                bob.contactRequest("contact_request_accepted", "anna4", "bob4");
                return true;
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue("Bob is not stored as a contact", Contacts.await(() -> {
            try {
                // blockingGet rethrows a failed lookup as a RuntimeException, which here means Bob
                // is not stored yet.
                return Accounts.component().getProfile().getProfileByName("bob4").blockingGet() != null;
            } catch (RuntimeException e) {
                return false;
            }
        }));

        // Asked again as "@Bob4": the server answers that they are contacts; the user starts the conversation.
        Activity again = TestApp.launch(AddContactByUsernameActivity.createIntent(add,
                new com.evnevik.mvp.contacts.add.username.model.AddContactStateImpl()));
        // A fresh screen with a new state is used, since the first one has finished. The handle
        // carries the marker and capitals again.
        Contacts.type(again, "@Bob4");
        Contacts.clickText(again, "Add contact");
        // Waits for the latest dialog to be a showing AlertDialog whose positive button reads
        // Start conversation; the dialog is fetched anew on each check.
        assertTrue("no dialog for a contact", Contacts.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && "Start conversation".equals(String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog())
                        .getButton(DialogInterface.BUTTON_POSITIVE).getText()))));
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // Clicking the positive button must start another screen from this one. Only the start is
        // checked, not its target.
        Intent chat = TestApp.awaitStarted(again);
        assertNotNull("the conversation did not open", chat);
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        Activity add = openAddByHandle("anna3");

        Contacts.type(add, "   ");

        // Blanks alone leave Add contact disabled, so the test never clicks it. shownText must
        // find the button, or the call on its result fails.
        assertFalse("Add contact is enabled", TestApp.shownText(add.getWindow().getDecorView(), "Add contact").isEnabled());
    }
}
