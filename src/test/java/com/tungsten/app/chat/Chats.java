package com.tungsten.app.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.TungstenApplication;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import com.evnevik.stubserver.MessagingServer;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the chat job tests share: profiles signed up through the app, switching between them, views by text. */
public final class Chats {

    private Chats() {
    }

    static java.util.List<com.evnevik.domain.conversations.models.Conversation> conversations() {
        return app().getAppComponent().getProfileComponentResolver().getProfileConnection()
                .getConversationRepository().loadAllConversations().blockingGet();
    }

    /** Opens the conversation as the chat list does, in a new dashboard. */
    static androidx.fragment.app.FragmentActivity open(String conversationId) throws Exception {
        android.content.Intent open = com.evnevik.mvp.dashboard.DashboardActivity.createChatGroupListIntent(app(),
                new com.evnevik.mvp.chatlist.model.ChatListParam(false, com.evnevik.mvp.chat.param.ChatParam.forConversation(conversationId)));
        open.setAction("ACTION_RELOAD_ACTIVITY");
        androidx.fragment.app.FragmentActivity chat = (androidx.fragment.app.FragmentActivity) TestApp.launch(open);
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the chat stays closed", TestApp.await(input::isEnabled));
        return chat;
    }

    /** Long-presses the shown message (the list scrolled to its end, where new messages are) and returns its open context menu. */
    static android.app.Dialog menuOf(androidx.fragment.app.FragmentActivity chat, String text) throws Exception {
        androidx.recyclerview.widget.RecyclerView messages = chat.findViewById(R.id.chat_messages);
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        TestApp.await(() -> { frame(); return TestApp.shownText(messages, text) != null; });
        View view = TestApp.shownText(messages, text);
        assertNotNull("no message " + text, view);
        return menuOn(view);
    }

    /** Long-presses a message's view (the text itself, else the bubble around it) and returns its open context menu. */
    public static android.app.Dialog menuOn(View view) {
        while (!view.performLongClick() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        frame();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no context menu", menu instanceof com.evnevik.mvp.chat.contextmenu.ContextMenuDialog && menu.isShowing());
        return menu;
    }

    static TungstenApplication app() {
        return (TungstenApplication) RuntimeEnvironment.getApplication();
    }

    /** Signs up an anonymous profile on the set-password screen; it becomes the shown profile. Returns its id. */
    static String signUp(String name, String handle) throws Exception {
        return Accounts.signUp(name, handle).profileId;
    }

    /**
     * Alice and Bob signed up in this app, Bob shown: Bob adds Alice by her handle on the app's
     * screen and Alice accepts. Returns their ids, Alice's first.
     */
    static String[] friends(MessagingServer server, String alice, String bob) throws Exception {
        String aliceId = signUp("Alice", alice);
        String bobId = signUp("Bob", bob);
        Activity add = TestApp.launch(com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity.createIntent(app(),
                new com.evnevik.mvp.contacts.add.username.model.AddContactStateImpl()));
        TestApp.type(first(add.getWindow().getDecorView(), EditText.class), alice);
        clickText(add, "Add contact");
        TestApp.await(add::isFinishing);
        // The request reaches the server after the screen closes: Alice answers once it is there.
        org.junit.Assert.assertTrue("no contact request to accept", TestApp.await(() -> {
            try {
                acceptOnOtherDevice(server, alice, bob);
                return true;
            } catch (Exception e) {
                return false;
            }
        }));
        return new String[] {aliceId, bobId};
    }

    /** Makes the profile the shown one as switching profiles does: the splash screen the switch opens makes it active. */
    static void show(String profileId) throws Exception {
        TestApp.launch(com.evnevik.mvp.splashscreen.SplashScreenActivity.createIntent(app(), profileId));
    }

    /**
     * The profile accepts the contact request from its other device (a password session over the
     * server's REST calls): the contact-requests screen is the contact jobs' part.
     */
    static void acceptOnOtherDevice(MessagingServer server, String handle, String fromHandle) throws Exception {
        Accounts.Remote other = Accounts.remoteLogIn(server, handle, Accounts.PASSWORD, "other");
        other.contactRequest("contact_request_accepted", fromHandle, handle);
        // The other device logs out again, so that messages are encrypted for the app's device alone.
        other.logOut();
    }

    /**
     * The shown profile picks the named contact on the new-chat screen; returns the dashboard with
     * the chat open and its input ready.
     */
    static androidx.fragment.app.FragmentActivity openNewChat(String name) throws Exception {
        Activity create = TestApp.launch(com.evnevik.mvp.chat.create.ChatCreateActivity.newIntent(app(),
                com.evnevik.mvp.chat.create.args.ChatCreationArgs.Mode.CREATE_CONVERSATION));
        clickText(create, name);
        TestApp.click(first(create.findViewById(R.id.app_bar), TextView.class));
        androidx.fragment.app.FragmentActivity chat = (androidx.fragment.app.FragmentActivity) TestApp.follow(create);
        com.tungsten.app.background.EnqueuedWork.run(com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService.class);
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the chat's input stays closed", TestApp.await(input::isEnabled));
        return chat;
    }

    /** Types the text into the open chat's input and presses send. */
    static void send(Activity chat, String text) {
        TestApp.type((EditText) chat.findViewById(R.id.chat_message_input), text);
        frame();
        TestApp.click(chat, R.id.chat_send_button);
        frame();
    }

    /**
     * Whether the chat list shows a sent message with the text (a reply's own text), or a sent
     * forwarded copy of it.
     */
    static boolean sent(androidx.recyclerview.widget.RecyclerView messages, String text, boolean forwarded) {
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?> adapter =
                (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getAdapterItem(i) instanceof com.evnevik.mvp.chat.view.message2.ChatMessageViewModel) {
                com.evnevik.mvp.chat.view.message2.ChatMessageViewModel message =
                        (com.evnevik.mvp.chat.view.message2.ChatMessageViewModel) adapter.getAdapterItem(i);
                String shown = message.isReply() ? message.getReplyText() : message.getDisplayMessage();
                if (text.equals(shown) && message.isForwarded() == forwarded
                        && message.getStatus() == com.evnevik.domain.conversations.models.MessageStatus.SENT) {
                    return true;
                }
            }
        }
        return false;
    }

    static TextView awaitText(Activity activity, String text) throws InterruptedException {
        TestApp.await(() -> { frame(); return TestApp.shownText(activity.getWindow().getDecorView(), text) != null; });
        return TestApp.shownText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    static void clickText(Activity activity, String text) throws InterruptedException {
        View view = awaitText(activity, text);
        assertNotNull("no shown text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " is disabled", view.isEnabled());
        TestApp.click(view);
        frame();
    }

    /** Lets the main looper run a display frame, when data binding applies its pending changes. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The first shown view of the class, depth first. */
    static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root) && root.isShown()) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
