/*
 * Sends Bob a contact request from the contacts tab, then has the server push his acceptance. It
 * waits until the still-open tab drops its "Requested" section and lists Bob by his handle.
 */
package com.tungsten.app.contacts;

import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnevik.stubserver.MessagingServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts tab lists the requests sent and the contacts, and follows the other side's answers. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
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
    public void anAcceptedRequestMovesFromRequestedToContacts() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob1");
        Accounts.signUp("Anna", "anna1");
        Activity contacts = Contacts.requestFromContactsTab("bob1");
        Contacts.awaitText(contacts, "Requested");

        // The acceptance comes from Bob's side through the shared server, and the open tab must
        // follow it without being reopened.
        bob.contactRequest("contact_request_accepted", "bob1", "anna1");

        // Contacts.await gives up after thirty seconds of frames and returns false, so a tab that
        // never updates fails here instead of hanging.
        assertTrue("the requested section stays", Contacts.await(
                () -> TestApp.shownText(contacts.getWindow().getDecorView(), "Requested") == null));
        assertTrue("Bob is not listed", Contacts.await(
                () -> TestApp.shownText(contacts.getWindow().getDecorView(), "@bob1") != null));
    }
}
