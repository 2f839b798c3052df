package com.tungsten.app.contacts;

import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.evnevik.stubserver.MessagingServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Address-book sync: the phone numbers in the address book, hashed, find the people who use the app. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookSyncTest {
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
    public void aSyncedNumberOfSomeoneOnTheAppMakesThemAContact() throws Exception {
        Accounts.remoteSignUpWithPhone(server, "Bob", "bob1", "+491707654321");
        Accounts.signUpWithPhone(server, "Anna", "1701234567");
        // The phone book: Bob (on the app), Carl and Dora (not on it, Dora without an e-mail address),
        // as people write their numbers.
        AddressBook.install(new String[] {"Bob", null, "+49 170 7654321", "bob@example.org"},
                new String[] {"Carl", "Young", "+49 170 5550000", "carl@example.org"},
                new String[] {"Dora", null, "+49 170 5551111", null});

        Activity contacts = syncFromContactsTab();

        // Only the hash of Bob's number reached the server, which matched it to his profile.
        assertTrue("Bob is not listed", Contacts.await(() -> TestApp.shownText(contacts.getWindow().getDecorView(), "@bob1") != null));
        // The people not on the app are listed from the phone book, to invite.
        assertTrue("the phone book is not listed", Contacts.await(() -> TestApp.shownText(contacts.getWindow().getDecorView(), "Carl") != null
                && TestApp.shownText(contacts.getWindow().getDecorView(), "Dora") != null));
    }

    @Test
    public void withNobodyOnTheAppThePhoneBookIsListedOnceSynced() throws Exception {
        Accounts.signUpWithPhone(server, "Nina", "1703334444");
        AddressBook.install(new String[] {"Carl", "Young", "+49 170 5550000", "carl@example.org"});

        Activity contacts = syncFromContactsTab();

        // No contact changes; the tab lists Carl to invite without being opened again.
        assertTrue("the phone book is not listed", Contacts.await(() -> TestApp.shownText(contacts.getWindow().getDecorView(), "Carl Young") != null));
    }

    /** The contacts tab's sync row, the app's alert and Android's permission question answered yes. */
    private static Activity syncFromContactsTab() throws Exception {
        Activity contacts = Contacts.openContacts();
        Contacts.clickText(contacts, "Sync contacts");
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no sync alert", alert);
        // The user lets the app read the address book when Android asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestApp.click(alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        return contacts;
    }
}
