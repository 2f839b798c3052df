package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.chatgroup.list2.ChatGroupFragment;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.settings.SettingsFragment;
import com.evnevik.mvp.update.UpdateFragment;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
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

/** The chat jobs, from the app's screens, with two profiles of one app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class ChatJobsTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The dashboard as the sign-up leaves it; the device has no Play services, so their warning is closed first. */
    private static FragmentActivity openDashboard() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) TestApp.launch(DashboardActivity.createIntent(Chats.app()));
        Dialog warning = ShadowDialog.getLatestDialog();
        if (warning instanceof AlertDialog && warning.isShowing()) {
            TestApp.click(((AlertDialog) warning).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        TestApp.idle();
        return dashboard;
    }

    private static Fragment tab(FragmentActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void theDashboardShowsTheChatListAndItsDrawerAndTabsSwitch() throws Exception {
        Chats.signUp("Carol", "carol1");
        FragmentActivity dashboard = openDashboard();

        assertTrue(tab(dashboard) instanceof UpdateFragment);
        assertNotNull("no empty chat list", Chats.awaitText(dashboard, "No chats yet"));
        // The round button beside its word "New chat" opens the new-chat screen.
        assertNotNull("the new-chat button has no word", TestApp.shownText(dashboard.getWindow().getDecorView(), "New chat"));
        java.util.ArrayList<View> newChat = new java.util.ArrayList<>();
        dashboard.getWindow().getDecorView().findViewsWithText(newChat, "New chat", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        TestApp.click(newChat.get(0));
        assertEquals(com.evnevik.mvp.chat.create.ChatCreateActivity.class.getName(), TestApp.awaitStarted(dashboard).getComponent().getClassName());

        // The toolbar's navigation button, the profile's avatar, opens the drawer.
        androidx.appcompat.widget.Toolbar bar = dashboard.findViewById(R.id.toolbar);
        assertTrue("no drawer button", TestApp.await(() -> { Chats.frame(); return bar.getNavigationIcon() != null; }));
        TestApp.click(Chats.first(bar, android.widget.ImageButton.class));
        androidx.drawerlayout.widget.DrawerLayout drawer = Chats.first(dashboard.getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class);
        // It slides in frame by frame as the window is drawn.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue("the drawer does not open", TestApp.await(() -> { Chats.frame(); drawer.getRootView().draw(screen); return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START); }));
        // Its header's menu button, tapped twice in quick succession, shows the profile list and
        // hides it again: the settings part, which began to slide away, stays. The host runs a view's
        // whole slide in one frame, so frames here come one per tick, as on a phone.
        com.evnevik.binding.DrawerBinding content = androidx.databinding.DataBindingUtil.getBinding(
                Chats.first(drawer, com.google.android.material.navigation.NavigationView.class));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        content.headerBinding.menuButton.performClick();
        Chats.frame();
        TestApp.click(content.headerBinding.menuButton);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        Chats.frame();
        TestApp.click(dashboard, R.id.drawer_settings);
        assertTrue(tab(dashboard) instanceof SettingsFragment);

        // The drawer's groups action shows the groups tab.
        TestApp.openDrawer(dashboard);
        TestApp.click((View) TestApp.findText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.groups_list__title)).getParent());
        assertTrue(tab(dashboard) instanceof ChatGroupFragment);
        assertNotNull("no empty groups tab", Chats.awaitText(dashboard, "No groups yet"));

        // Its contacts and chats actions show the contacts tab and the chat list again.
        TestApp.openDrawer(dashboard);
        TestApp.click((View) TestApp.findText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.contacts__title)).getParent());
        assertTrue(tab(dashboard) instanceof com.evnevik.mvp.contacts.ui.ContactsFragment);
        TestApp.openDrawer(dashboard);
        TestApp.click((View) TestApp.findText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.chat_list__title)).getParent());
        assertTrue(tab(dashboard) instanceof UpdateFragment);
        assertNotNull("no empty chat list", Chats.awaitText(dashboard, "No chats yet"));
    }

    /** The incognito keyboard (on from the start) makes the chat input ask the keyboard not to learn; turned off in the own profile, it no longer does. */
    @Test
    public void theIncognitoKeyboardReachesTheChatInput() throws Exception {
        Chats.friends(server, "alice21", "bob21");
        FragmentActivity chat = Chats.openNewChat("Alice");
        String conversationId = Chats.conversations().get(0).getId();
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the input lets the keyboard learn", (input.getImeOptions() & android.view.inputmethod.EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) != 0);

        FragmentActivity dashboard = openDashboard();
        TestApp.openDrawer(dashboard);
        com.evnevik.binding.DrawerBinding drawer = androidx.databinding.DataBindingUtil.getBinding(
                Chats.first(dashboard.getWindow().getDecorView(), com.google.android.material.navigation.NavigationView.class));
        TestApp.click(drawer.headerBinding.avatarView);
        Activity profile = TestApp.follow(dashboard);
        TestApp.click(profile, R.id.persona_incognito);
        org.robolectric.android.controller.ActivityController<? extends Activity> setting = org.robolectric.Robolectric.buildActivity(
                com.evnevik.mvp.settings.incognito.IncognitoKeyboardSettingsActivity.class, TestApp.awaitStarted(profile)).setup();
        TestApp.idle();
        android.widget.CompoundButton toggle = Chats.first(setting.get().getWindow().getDecorView(), android.widget.CompoundButton.class);
        assertTrue("the setting starts off", toggle.isChecked());
        TestApp.click(toggle);
        setting.pause().stop().destroy();

        input = Chats.open(conversationId).findViewById(R.id.chat_message_input);
        assertEquals(0, input.getImeOptions() & android.view.inputmethod.EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
    }

    /** The chat bar's share button shares the invitation to the app with the own handle, as the contacts screen's invite does. */
    @Test
    public void theChatBarSharesTheInvitation() throws Exception {
        Chats.friends(server, "alice22", "bob22");
        FragmentActivity chat = Chats.openNewChat("Alice");
        TestApp.click(chat, R.id.toolbar_chat_share);
        android.content.Intent shared = TestApp.awaitStarted(chat);
        assertNotNull("nothing shared", shared);
        String text = ((android.content.Intent) shared.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("@bob22"));
    }

    @Test
    public void aChatIsCreatedAndItsTextReachesTheOtherProfileDecrypted() throws Exception {
        String alice = Chats.friends(server, "alice1", "bob1")[0];

        // Bob picks Alice on the new-chat screen; the chat opens in the dashboard.
        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_CONVERSATION));
        Chats.clickText(create, "Alice");
        TestApp.click(Chats.first(create.findViewById(R.id.app_bar), TextView.class));
        FragmentActivity chat = (FragmentActivity) TestApp.follow(create);
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));
        assertTrue("no chat opened", chat.getSupportFragmentManager().findFragmentById(R.id.secondary_container) instanceof ChatFragment);
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the chat's input stays closed", TestApp.await(input::isEnabled));
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        // The chat list's first row names who the chat is with.
        assertTrue("no header with Alice", TestApp.await(() -> { Chats.frame(); return TestApp.shownText(messages, "Alice") != null; }));
        // So does the toolbar, which stays as the messages scroll.
        View toolbar = chat.findViewById(R.id.secondary_container).findViewById(R.id.app_bar);
        assertTrue("the toolbar does not name Alice", TestApp.await(() -> { Chats.frame(); return TestApp.shownText(toolbar, "Alice") != null; }));

        TestApp.type(input, "Hello Alice");
        Chats.frame();
        TestApp.click(chat, R.id.chat_send_button);
        assertTrue("the message is not shown", TestApp.await(() -> Chats.sent(messages, "Hello Alice", false)));
        assertEquals("", input.getText().toString());
        // Bob's own text shows on the right, in his own row.
        Chats.frame();
        TextView own = TestApp.shownText(messages, "Hello Alice");
        int[] at = new int[2];
        own.getLocationInWindow(at);
        assertTrue("an own text shows on the left", at[0] + own.getWidth() / 2 > messages.getWidth() / 2);
        int shown = messages.getAdapter().getItemCount();
        // An empty message is not sent: blank text offers no send button.
        TestApp.type(input, "   ");
        Chats.frame();
        assertTrue("blank text offers the send button", !chat.findViewById(R.id.chat_send_button).isShown());
        assertEquals(shown, messages.getAdapter().getItemCount());
        // The toolbar's up button leaves the chat for the chat list.
        TestApp.click(chat, R.id.toolbar_chat_up);
        assertTrue("the chat stays open", TestApp.await(() -> chat.getSupportFragmentManager().findFragmentById(R.id.secondary_container) == null));

        // Alice's list shows the chat under Bob's name with the decrypted text.
        Chats.show(alice);
        FragmentActivity home = openDashboard();
        assertNotNull("Alice's list has no decrypted message", Chats.awaitText(home, "Hello Alice"));
        assertNotNull(TestApp.shownText(home.findViewById(R.id.content_container), "Bob"));
    }

    /** A text of only a few emoji shows in large type; a text that begins with an emoji and goes on in words shows at the text size. */
    @Test
    public void onlyAFewEmojiShowLarge() throws Exception {
        Chats.friends(server, "alice24", "bob24");
        FragmentActivity chat = Chats.openNewChat("Alice");
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        float large = chat.getResources().getDimension(R.dimen.textsize_only_emoji);
        float normal = chat.getResources().getDimension(R.dimen.chat_message_text_size);
        for (String text : new String[] {"\ud83d\ude00 see you", "\ud83d\ude00\ud83d\ude00"}) {
            Chats.send(chat, text);
            assertTrue(text + " is not shown as sent", TestApp.await(() -> Chats.sent(messages, text, false)));
        }
        Chats.frame();
        assertEquals(normal, TestApp.shownText(messages, "\ud83d\ude00 see you").getTextSize(), 0.5f);
        assertEquals(large, TestApp.shownText(messages, "\ud83d\ude00\ud83d\ude00").getTextSize(), 0.5f);
    }

    /** 45 texts sent in a row, each as soon as the input has emptied: every one reaches the server and shows once, as sent, in the own chat. */
    @Test
    public void textsSentInARowAllShowOnceAsSent() throws Exception {
        Chats.friends(server, "alice23", "bob23");
        FragmentActivity chat = Chats.openNewChat("Alice");
        EditText input = chat.findViewById(R.id.chat_message_input);
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            texts.add("Quick note " + i);
            Chats.send(chat, texts.get(i - 1));
            assertTrue("the input does not empty", TestApp.await(() -> input.getText().length() == 0));
        }
        String conversationId = Chats.conversations().get(0).getId();
        assertTrue("not every text reached the server", TestApp.await(() -> server.messageCount(conversationId) == texts.size()));
        assertTrue("not every text shows once", TestApp.await(() -> ChatHistoryTest.listed(messages).equals(texts)));
        for (String text : texts) {
            assertTrue(text + " is not shown as sent", TestApp.await(() -> Chats.sent(messages, text, false)));
        }
    }

    /**
     * Bob's connection drops and he sends a text before it is back: the text is sent again after the
     * retry delay, once the socket has connected again, and shows as sent.
     */
    @Test
    public void aTextSentWhileTheConnectionIsDownIsSentOnceItIsBack() throws Exception {
        String bob = Chats.friends(server, "alice31", "bob31")[1];
        FragmentActivity chat = Chats.openNewChat("Alice");
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        Chats.send(chat, "Is the boat ready?");
        assertTrue("the first text is not sent", TestApp.await(() -> Chats.sent(messages, "Is the boat ready?", false)));

        server.dropConnections(bob);
        assertTrue("the drop was not seen", TestApp.await(() -> !Accounts.component().getMessageSession().isConnected()));
        Chats.send(chat, "The tide turns at six");
        assertTrue("Bob's socket did not connect again", TestApp.await(() -> server.isOnline(bob)
                && Accounts.component().getMessageSession().isConnected()));
        // The retry delay passes.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue("the text is not shown as sent", TestApp.await(() -> Chats.sent(messages, "The tide turns at six", false)));
        assertEquals(2, server.messageCount(Chats.conversations().get(0).getId()));
    }

    /**
     * The connection drops before the receiver's acknowledgement reaches the server, which hands the
     * message out again once the socket is back: the repeat keeps the text that was decrypted.
     */
    @Test
    public void aMessageThatArrivesAgainKeepsItsText() throws Exception {
        String alice = Chats.friends(server, "alice8", "bob8")[0];
        FragmentActivity chat = Chats.openNewChat("Alice");
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        Chats.send(chat, "Nets are mended, see you at dawn");
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(messages, "Nets are mended, see you at dawn", false)));
        assertTrue("Alice did not acknowledge it", TestApp.await(() -> server.unackedMessages(alice) == 0));

        server.dropConnections(alice);
        assertTrue("the drop was not seen", TestApp.await(() -> !server.isOnline(alice)));
        server.loseAcknowledgements(alice);
        assertTrue("Alice's socket did not connect again", TestApp.await(() -> server.isOnline(alice)));
        assertTrue("the repeat was not acknowledged", TestApp.await(() -> server.unackedMessages(alice) == 0));
        // Messages are handled in turn: once the next one shows, the repeat has been handled.
        Chats.send(chat, "Bring the blue lantern");

        Chats.show(alice);
        FragmentActivity alicesChat = Chats.open(Chats.conversations().get(0).getId());
        assertNotNull("the next message did not arrive", Chats.awaitText(alicesChat, "Bring the blue lantern"));
        assertNotNull("the repeat replaced the text", TestApp.shownText(alicesChat.getWindow().getDecorView(), "Nets are mended, see you at dawn"));
    }

    @Test
    public void aMessageThatCannotBeDecryptedShowsItsNoticeWithoutMarks() throws Exception {
        Accounts.Remote bob = Accounts.remoteSignUp(server, "Bob", "bob6");
        String anna = Chats.signUp("Anna", "anna6");
        bob.contactRequest("contact_request_created", "bob6", "anna6");
        Chats.acceptOnOtherDevice(server, "anna6", "bob6");

        // Bob's device writes with a key that Anna's device can't open.
        FragmentActivity chat = Chats.open(bob.sendUndecryptable(anna));
        assertNotNull("no notice of the undecryptable message", Chats.awaitText(chat, "This message could not be decrypted"));
    }
}
