/*
 * Checks that deleting an accepted contact from its info screen removes that contact everywhere.
 * Bob is made a contact first: a request goes out from the contacts tab, and the server reports
 * that he accepted it. The test then opens Bob's info screen, taps the delete action and confirms
 * it. Finally it checks the finished screen's result code, the contacts tab's empty list and the
 * stored profile's contact flag.
 */
package com.tungsten.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.evnevik.binding.ProfileInfoBinding;
import com.evnevik.mvp.profile.info.ProfileInfoActivity;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgsImpl;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A contact's info screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {
    /**
     * Shared by the class: started before its test runs and stopped afterwards.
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
    public void aContactDeletedFromItsInfoLeavesTheList() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob1");
        Accounts.signUp("Anna", "anna1");
        Activity contacts = Contacts.requestFromContactsTab("bob1");
        Contacts.awaitText(contacts, "Requested");
        bob.contactRequest("contact_request_accepted", "bob1", "anna1");
        // Waiting for the "Requested" section to go makes sure the acceptance was applied locally
        // before Bob's info screen loads him.
        Contacts.await(() -> TestApp.shownText(contacts.getWindow().getDecorView(), "Requested") == null);
        Intent open = ProfileInfoActivity.createIntent(RuntimeEnvironment.getApplication(), new ProfileInfoArgsImpl(bob.profileId));
        // A first launch is closed with Back only to check that Back finishes the screen; the rest
        // of the test uses a fresh launch of the same intent.
        Activity left = TestApp.launch(open);
        left.onBackPressed();
        assertTrue("Back keeps the info screen open", left.isFinishing());
        Activity info = TestApp.launch(open);
        Contacts.awaitText(info, "@bob1");
        // The row that opens the chat shows no count: nothing gives the screen one.
        assertNull("a count that nothing sets shows", TestApp.findText(info.getWindow().getDecorView(), "0"));

        // The screen's delete action, then the confirmation.
        ViewGroup content = info.findViewById(android.R.id.content);
        // The binding of the content view's first child reaches the delete action, subtitleText,
        // directly instead of by its shown text.
        ProfileInfoBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // It shows once the screen knows Bob as an accepted contact, which may come after his handle.
        assertTrue("no delete action shown", Contacts.await(binding.subtitleText::isShown));
        TestApp.click(binding.subtitleText);
        // Lets the click's follow-up work run, so the confirmation exists before getLatestDialog
        // reads it.
        Contacts.frame();
        AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("deleting asks no confirmation", confirmation);
        TestApp.click(confirmation.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue("the info screen stays", Contacts.await(info::isFinishing));
        // The finished screen must have set result code 5 for its caller.
        assertEquals(5, shadowOf(info).getResultCode());
        Activity after = Contacts.openContacts();
        Contacts.awaitText(after, "No contacts yet");
        assertNull("Bob is still listed", TestApp.shownText(after.getWindow().getDecorView(), "@bob1"));
        // blockingGet waits for the stored profile lookup, so this checks what is kept and not
        // only what the list shows.
        assertFalse("Bob is still kept as a contact", Accounts.component().getProfile().getProfileByName("bob1").blockingGet().isContact());
    }
}
