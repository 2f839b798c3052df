/*
 * Covers contact requests that Anna receives: a remote account sends request events through the
 * shared server. The tests check the chat list's header count, the requests screen and the
 * server-side state after an accept, a block or a withdrawal. openRequestsFromHeader and answer
 * hold the shared steps of reaching the screen and choosing an option in a request's dialog.
 * spinning walks the view tree for a shown progress bar. EnqueuedWork shadows background job
 * enqueuing, so a queued job runs only when a test runs it, as the accept test does for chat
 * creation.
 */
package com.tungsten.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Contact requests between two people: the other side asks, answers or withdraws, and the chat
 * list's header count and the lists follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class ContactRequestsTest {
    /**
     * Shared by every test in the class, started once before them and stopped after them.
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

    /** Anna's chat list once it counts the requests she got; and the requests screen its header opens. */
    private static Activity openRequestsFromHeader(Activity chats) throws Exception {
        // The header text counts exactly one request, so this helper fits only a state with a
        // single pending request.
        Contacts.clickText(chats, "1 contact request");
        Intent next = TestApp.awaitStarted(chats);
        assertNotNull("the header opened no screen", next);
        assertEquals(ListContactRequestsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the started intent without creating its activity, so the requests
        // screen is launched here from that intent.
        return TestApp.launch(next);
    }

    /**
     * Taps a listed request by its sender's name and presses one button of the dialog that opens.
     * The tests press the positive button to accept and the negative one to block; frame then lets
     * the answer's follow-up work run.
     */
    private static void answer(Activity requests, String from, int button) throws Exception {
        Contacts.awaitText(requests, from);
        Contacts.clickText(requests, from);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no options for the request", dialog);
        TestApp.click(dialog.getButton(button));
        Contacts.frame();
    }

    @Test
    public void anAcceptedRequestMakesContactsAndClearsTheHeader() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob1");
        Accounts.signUp("Anna", "anna1");
        bob.contactRequest("contact_request_created", "bob1", "anna1");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                DashboardActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        Activity chats = dashboard.get();
        Contacts.awaitText(chats, "1 contact request");

        Activity requests = openRequestsFromHeader(chats);
        answer(requests, "Bob", DialogInterface.BUTTON_POSITIVE);

        // The accept reaches the server asynchronously, so the test polls Bob's contacts until one
        // appears before comparing them exactly.
        Contacts.await(() -> !bob.contactsOrEmpty().isEmpty());
        assertEquals(Collections.singletonList("anna1"), bob.contacts());
        // The chat that the accept opens is created on the server, so that its messages go out.
        assertNotNull("the accept opens no chat", TestApp.awaitStarted(requests));
        // The accept must have enqueued exactly one chat-creation job, and running it is what puts
        // the chat on the server.
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));
        // get(0) relies on the chat that the accept opened being the only stored conversation.
        String chat = Accounts.component().getConversationRepository().loadAllConversations().blockingGet().get(0).getId();
        assertNotNull("the chat with Bob is not on the server", server.conversation(chat));
        // Pausing and resuming the dashboard gives it the chance to reload the header count, which
        // is checked after that.
        dashboard.pause().resume();
        assertTrue("the header still counts the request",
                Contacts.await(() -> TestApp.shownText(chats.getWindow().getDecorView(), "contact request") == null));
    }

    @Test
    public void afterAnAcceptedOrBlockedRequestTheOthersStayListed() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob4");
        Accounts.Remote carl = Accounts.remoteSignUp(server, "Carl", "carl4");
        Accounts.Remote dave = Accounts.remoteSignUp(server, "Dave", "dave4");
        Accounts.signUp("Anna", "anna4");
        bob.contactRequest("contact_request_created", "bob4", "anna4");
        carl.contactRequest("contact_request_created", "carl4", "anna4");
        dave.contactRequest("contact_request_created", "dave4", "anna4");
        // Three senders let the test check that answering one request leaves the others listed.
        Activity requests = TestApp.launch(ListContactRequestsActivity.createIntent(RuntimeEnvironment.getApplication()));
        Contacts.awaitText(requests, "Dave");
        View root = requests.getWindow().getDecorView();

        answer(requests, "Bob", DialogInterface.BUTTON_POSITIVE);

        assertTrue("the pending requests are not listed, or the accepted one still is", Contacts.await(() ->
                TestApp.shownText(root, "Carl") != null && TestApp.shownText(root, "Bob") == null));

        answer(requests, "Carl", DialogInterface.BUTTON_NEGATIVE);

        assertTrue("the pending request is not listed, or the blocked one still is", Contacts.await(() ->
                TestApp.shownText(root, "Dave") != null && TestApp.shownText(root, "Carl") == null));
        assertFalse("the screen closed", requests.isFinishing());
        // After two answers the list must show its rows again, not a loading spinner.
        assertFalse("the list stays on its spinner", spinning(root));
    }

    /**
     * Depth-first search that returns true at the first ProgressBar that is shown. A hidden
     * ProgressBar does not count, and a view that is neither kind ends its branch with false.
     */
    private static boolean spinning(View view) {
        if (view instanceof ProgressBar) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aBlockedRequestIsRejectedAndItsScreenCloses() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob2");
        Accounts.signUp("Anna", "anna2");
        bob.contactRequest("contact_request_created", "bob2", "anna2");
        Activity requests = TestApp.launch(ListContactRequestsActivity.createIntent(RuntimeEnvironment.getApplication()));

        answer(requests, "Bob", DialogInterface.BUTTON_NEGATIVE);

        // Once its only request is answered the screen has nothing left to list and is expected to
        // finish.
        assertTrue("the screen of its only request stays open", Contacts.await(requests::isFinishing));
        // Bob's server-side record marks his request as rejected by the other profile, and no
        // contact is made.
        assertEquals(Collections.singletonList("anna2 rejected_by_other_profile"), bob.requests());
        assertTrue(bob.contacts().isEmpty());
    }

    @Test
    public void withoutAProfileTheRequestsScreenClosesForTheSplash() throws Exception {
        // Android starts no activity that finished in onCreate; one left open is started with nothing injected.
        Activity requests = Robolectric.buildActivity(ListContactRequestsActivity.class,
                ListContactRequestsActivity.createIntent(RuntimeEnvironment.getApplication())).create().get();
        // Only create() runs, so the screen can pass only by finishing inside onCreate, as it has
        // no signed-up profile.
        assertTrue("the screen stays open with nothing injected", requests.isFinishing());
    }

    @Test
    public void aWithdrawnRequestLeavesTheHeader() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob3");
        Accounts.signUp("Anna", "anna3");
        bob.contactRequest("contact_request_created", "bob3", "anna3");
        Activity chats = TestApp.launch(DashboardActivity.createIntent(RuntimeEnvironment.getApplication()));
        Contacts.awaitText(chats, "1 contact request");

        // The removal event is Bob withdrawing his request; the open dashboard must drop the
        // header without being reopened.
        bob.contactRequest("contact_request_removed", "bob3", "anna3");

        assertTrue("the header still counts the withdrawn request",
                Contacts.await(() -> TestApp.shownText(chats.getWindow().getDecorView(), "contact request") == null));
    }
}
