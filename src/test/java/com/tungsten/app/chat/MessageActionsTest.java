package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Message actions from a message's context menu: reply, edit, delete, copy, forward. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class MessageActionsTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Long-presses the shown message and taps the action in its context menu. */
    private static void act(FragmentActivity chat, String text, String action) throws Exception {
        View row = TestApp.shownText(Chats.menuOf(chat, text).getWindow().getDecorView(), action);
        assertNotNull("the menu has no " + action, row);
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        TestApp.click(row);
        Chats.frame();
    }

    /** The bubble of the shown message with the text (the list scrolled to its end, where new messages are). */
    private static View bubbleOf(RecyclerView messages, String text) throws Exception {
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        assertTrue("no message " + text, TestApp.await(() -> { Chats.frame(); return TestApp.shownText(messages, text) != null; }));
        return androidx.databinding.DataBindingUtil.findBinding(TestApp.shownText(messages, text)).getRoot();
    }

    @Test
    public void aMessageIsCopiedEditedRepliedToDeletedAndForwarded() throws Exception {
        String[] ids = Chats.friends(server, "alice5", "bob5");
        FragmentActivity chat = Chats.openNewChat("Alice");
        String conversationId = Chats.conversations().get(0).getId();
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        EditText input = chat.findViewById(R.id.chat_message_input);
        Chats.send(chat, "Hello Alice");
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(messages, "Hello Alice", false)));

        act(chat, "Hello Alice", "Copy");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue("nothing copied", TestApp.await(() -> clipboard.hasPrimaryClip()));
        assertEquals("Hello Alice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        act(chat, "Hello Alice", "Edit");
        assertEquals("Hello Alice", input.getText().toString());
        Chats.send(chat, "Hello, Alice");
        assertTrue("the edit is not shown", TestApp.await(() -> Chats.sent(messages, "Hello, Alice", false)));

        // Share hands the text to another app.
        act(chat, "Hello, Alice", "Share");
        android.content.Intent shared = TestApp.awaitStarted(chat);
        assertNotNull("nothing shared", shared);
        assertEquals("Hello, Alice", ((android.content.Intent) shared.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT));

        act(chat, "Hello, Alice", "Delete");
        assertTrue("the deleted message stays", TestApp.await(() -> TestApp.shownText(messages, "Hello, Alice") == null));

        // Alice writes; Bob replies to her message and forwards it.
        Chats.show(ids[0]);
        FragmentActivity aliceChat = Chats.open(conversationId);
        Chats.send(aliceChat, "Ledger line 45");
        assertTrue("Alice's message is not sent", TestApp.await(() -> Chats.sent(aliceChat.findViewById(R.id.chat_messages), "Ledger line 45", false)));
        Chats.show(ids[1]);
        FragmentActivity bobChat = Chats.open(conversationId);
        RecyclerView bobMessages = bobChat.findViewById(R.id.chat_messages);
        act(bobChat, "Ledger line 45", "Reply");
        // The panel above the input shows the message replied to.
        View panel = bobChat.findViewById(R.id.original_message_container);
        assertTrue("the replied message is not shown", TestApp.await(() -> { Chats.frame(); return TestApp.shownText(panel, "Ledger line 45") != null; }));
        Chats.send(bobChat, "How are you?");
        assertTrue("the reply is not sent", TestApp.await(() -> Chats.sent(bobMessages, "How are you?", false)));
        // The reply's quote names the author of the message replied to.
        assertNotNull("the quote does not name Alice", TestApp.shownText(bubbleOf(bobMessages, "How are you?"), "Alice"));

        // The profile switches left their dashboards' start in the queue of started screens.
        while (org.robolectric.Shadows.shadowOf(bobChat).getNextStartedActivity() != null) {
        }
        act(bobChat, "Ledger line 45", "Forward");
        Activity forward = TestApp.follow(bobChat);
        // Alice is chosen on the Contacts tab; its page slides in as the window is drawn frame by frame.
        Chats.clickText(forward, "Contacts");
        View contacts = forward.findViewById(R.id.contacts_container);
        View window = contacts.getRootView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue("the Contacts tab does not open", TestApp.await(() -> { Chats.frame(); window.draw(screen);
            return contacts.getLeft() == ((View) contacts.getParent()).getScrollX() && TestApp.shownText(contacts, "Alice") != null; }));
        View alice = TestApp.shownText(contacts, "Alice");
        while (!alice.isClickable()) {
            alice = (View) alice.getParent();
        }
        TestApp.click(alice);
        FragmentActivity target = (FragmentActivity) TestApp.follow(forward);
        EditText targetInput = target.findViewById(R.id.chat_message_input);
        assertTrue("the target chat stays closed", TestApp.await(targetInput::isEnabled));
        // The send button shows once a comment is typed; it sends the forwarded message and the comment.
        TestApp.type(target, R.id.chat_message_input, "See this");
        View send = target.findViewById(R.id.chat_send_button);
        assertTrue("no send button", TestApp.await(send::isShown));
        TestApp.click(send);
        RecyclerView targetMessages = target.findViewById(R.id.chat_messages);
        assertTrue("nothing forwarded", TestApp.await(() -> Chats.sent(targetMessages, "Ledger line 45", true)));
        assertTrue("the comment is not sent", TestApp.await(() -> Chats.sent(targetMessages, "See this", false)));
        // The forwarded copy names who wrote it first.
        assertNotNull("the forwarded copy does not name Alice", TestApp.shownText(bubbleOf(targetMessages, "From "), "From Alice"));

        // Alice's phone shows the reply's quote and the forwarded copy under her name too.
        Chats.show(ids[0]);
        FragmentActivity aliceAgain = Chats.open(conversationId);
        RecyclerView aliceMessages = aliceAgain.findViewById(R.id.chat_messages);
        assertNotNull("Alice's copy of the quote does not name her", TestApp.shownText(bubbleOf(aliceMessages, "How are you?"), "Alice"));
        assertNotNull("Alice's forwarded copy does not name her", TestApp.shownText(bubbleOf(aliceMessages, "From "), "From Alice"));

        // Select starts a selection: the chat's toolbar counts the selected messages and turns
        // white, and the burn-on-read bar at its end with it.
        act(aliceAgain, "How are you?", "Select");
        View burnBar = aliceAgain.findViewById(R.id.chat_burn_on_read_bar);
        assertNotNull("the toolbar does not count the selected message", TestApp.findText(((View) burnBar.getParent()).findViewById(R.id.app_bar), "1"));
        assertEquals("the burn-on-read bar keeps the toolbar's blue", android.graphics.Color.WHITE,
                ((android.graphics.drawable.ColorDrawable) burnBar.getBackground()).getColor());
        // With one message selected, the toolbar's Reply replies to it.
        TestApp.click(aliceAgain, R.id.toolbar_chat_invite);
        View alicePanel = aliceAgain.findViewById(R.id.original_message_container);
        assertTrue("the selected message is not replied to", TestApp.await(() -> {
            Chats.frame();
            return TestApp.shownText(alicePanel, "How are you?") != null;
        }));
        // Back first closes the reply panel; the chat stays open.
        aliceAgain.onBackPressed();
        Chats.frame();
        assertNull("Back keeps the reply panel", TestApp.shownText(alicePanel, "How are you?"));
        assertNotNull("Back closed the chat", aliceAgain.findViewById(R.id.chat_messages));
    }

    /** The menu's Share and Save to downloads of a sent photo: both hand on the photo decrypted. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoIsSharedAndSavedToDownloads() throws Exception {
        Chats.friends(server, "alice6", "bob6");
        com.evnevik.mvp.dashboard.DashboardActivity chat = (com.evnevik.mvp.dashboard.DashboardActivity) Chats.openNewChat("Alice");
        com.tungsten.app.media.AttachmentJobsTest.send(chat, com.tungsten.app.media.AttachmentJobsTest.photo(chat), "image/png", "");
        assertTrue("the sent photo cannot be shared", TestApp.await(() -> {
            Chats.frame();
            View photo = chat.findViewById(R.id.attachment_image);
            if (photo == null) {
                return false;
            }
            Dialog menu = Chats.menuOn(photo);
            boolean shareable = TestApp.shownText(menu.getWindow().getDecorView(), "Share") != null;
            menu.dismiss();
            Chats.frame();
            return shareable;
        }));

        // The photo is looked at in the viewer first; Android destroys the viewer a moment after Back, here once Share is tapped.
        TestApp.click(com.tungsten.app.media.AttachmentJobsTest.photoIn(chat.getWindow().getDecorView()).actionInfo.avatarContainer);
        org.robolectric.android.controller.ActivityController<com.evnevik.mvp.viewer.image.ImageViewerActivity> viewer = org.robolectric.Robolectric
                .buildActivity(com.evnevik.mvp.viewer.image.ImageViewerActivity.class, TestApp.awaitStarted(chat)).setup();
        viewer.pause().stop();
        View share = TestApp.shownText(Chats.menuOn(chat.findViewById(R.id.attachment_image)).getWindow().getDecorView(), "Share");
        while (!share.isClickable()) {
            share = (View) share.getParent();
        }
        TestApp.click(share);
        viewer.destroy();
        android.content.Intent shared = TestApp.awaitStarted(chat);
        assertNotNull("nothing shared", shared);
        android.net.Uri stream = ((android.content.Intent) shared.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertPhoto(android.graphics.BitmapFactory.decodeStream(chat.getContentResolver().openInputStream(stream)));

        // The picker left its copy in the downloads: the user has removed it since.
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        for (java.io.File file : downloads.listFiles()) {
            assertTrue(file.delete());
        }
        View save = TestApp.shownText(Chats.menuOn(chat.findViewById(R.id.attachment_image)).getWindow().getDecorView(), "Save to downloads");
        while (!save.isClickable()) {
            save = (View) save.getParent();
        }
        TestApp.click(save);
        assertTrue("nothing saved", TestApp.await(() -> downloads.listFiles().length == 1));
        assertPhoto(android.graphics.BitmapFactory.decodeFile(downloads.listFiles()[0].getPath()));
    }

    /** The test photo's colour, give or take its re-encoding. */
    private static void assertPhoto(android.graphics.Bitmap bitmap) {
        assertNotNull("not a picture", bitmap);
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertEquals(0x3366cc, pixel & 0xffffff, 0x040404);
    }

    /** Bob's connection stays down past the retry window, so his text fails; once it is back, the menu's Resend sends it. */
    @Test
    public void aFailedTextIsSentByResend() throws Exception {
        String bob = Chats.friends(server, "alice7", "bob7")[1];
        FragmentActivity chat = Chats.openNewChat("Alice");
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        Chats.send(chat, "Is the boat ready?");
        assertTrue("the first text is not sent", TestApp.await(() -> Chats.sent(messages, "Is the boat ready?", false)));
        server.dropConnections(bob);
        assertTrue("the drop was not seen", TestApp.await(() -> !com.tungsten.app.Accounts.component().getMessageSession().isConnected()));
        Chats.send(chat, "The tide turns at six");
        assertTrue("the text does not fail", TestApp.await(() -> {
            server.dropConnections(bob);
            Dialog menu = Chats.menuOn(TestApp.shownText(messages, "The tide turns at six"));
            boolean failed = TestApp.shownText(menu.getWindow().getDecorView(), "Resend") != null;
            menu.dismiss();
            return failed;
        }));
        assertTrue("Bob's socket did not connect again", TestApp.await(() -> server.isOnline(bob)
                && com.tungsten.app.Accounts.component().getMessageSession().isConnected()));

        act(chat, "The tide turns at six", "Resend");
        assertTrue("the text is not shown as sent", TestApp.await(() -> Chats.sent(messages, "The tide turns at six", false)));
        assertEquals(2, server.messageCount(Chats.conversations().get(0).getId()));
    }

    @Test
    public void someoneElsesMessageIsNotEdited() throws Exception {
        String alice = Chats.friends(server, "alice9", "bob9")[0];
        FragmentActivity bob = Chats.openNewChat("Alice");
        Chats.send(bob, "Mine alone");
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(bob.findViewById(R.id.chat_messages), "Mine alone", false)));
        // Bob edits it while Alice's profile is not the open one: her copy takes the new text.
        act(bob, "Mine alone", "Edit");
        Chats.send(bob, "Mine, alone");
        assertTrue("the edit is not shown", TestApp.await(() -> Chats.sent(bob.findViewById(R.id.chat_messages), "Mine, alone", false)));

        Chats.show(alice);
        FragmentActivity home = (FragmentActivity) TestApp.launch(com.evnevik.mvp.dashboard.DashboardActivity.createIntent(Chats.app()));
        Chats.clickText(home, "Mine, alone");
        FragmentActivity chat = home;
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertNotNull("no chat opened", input);
        assertTrue("Alice's chat stays closed", TestApp.await(input::isEnabled));
        act(chat, "Mine, alone", "Edit");
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue("no refusal", refused.isShowing() && TestApp.shownText(refused.getWindow().getDecorView(), "Cannot edit") != null);
        assertEquals("", input.getText().toString());
    }
}
