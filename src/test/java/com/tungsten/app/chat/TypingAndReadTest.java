package com.tungsten.app.chat;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.view.bubble.ProfileList;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Two profiles with the same chat open: the read receipt and the typing indicator reach the other
 * side, and a new message arrives in the other side's open chat over the socket, decrypted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class TypingAndReadTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Whether the list's own message with the text shows that someone has read it. */
    private static boolean readBySomeone(RecyclerView messages, String text) {
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getAdapterItem(i);
            if (item instanceof ChatMessageViewModel && text.equals(((ChatMessageViewModel) item).getDisplayMessage())
                    && !((ChatMessageViewModel) item).getReadIndicators().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Who the typing row at the end of the list shows as writing. */
    private static List<SimpleProfile> typing(RecyclerView messages) {
        Chats.frame();
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        return ((ProfileList) adapter.getAdapterItem(adapter.getItemCount() - 1)).getProfiles();
    }

    /**
     * Records the names the typing row at the end of the list shows from now on (its own stop
     * timer may clear it again within one pass of the main looper).
     */
    private static List<String> shownTyping(RecyclerView messages) {
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        ProfileList typingRow = (ProfileList) adapter.getAdapterItem(adapter.getItemCount() - 1);
        List<String> shown = new java.util.ArrayList<>();
        typingRow.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                for (SimpleProfile profile : typingRow.getProfiles()) {
                    shown.add(profile.getName());
                }
            }
        });
        return shown;
    }

    @Test
    public void theOtherSideSeesTheReadReceiptTypingAndNewMessages() throws Exception {
        String alice = Chats.friends(server, "alice6", "bob6")[0];
        FragmentActivity bobChat = Chats.openNewChat("Alice");
        RecyclerView bobMessages = bobChat.findViewById(R.id.chat_messages);
        Chats.send(bobChat, "Are you there?");
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(bobMessages, "Are you there?", false)));
        String conversationId = Chats.conversations().get(0).getId();

        // Alice opens the same chat while Bob's stays open.
        Chats.show(alice);
        assertTrue("Alice has no copy of the chat", TestApp.await(() -> Chats.conversations().size() == 1));
        FragmentActivity aliceChat = Chats.open(conversationId);
        EditText aliceInput = aliceChat.findViewById(R.id.chat_message_input);
        assertTrue("Bob sees no read receipt", TestApp.await(() -> { Chats.frame(); return readBySomeone(bobMessages, "Are you there?"); }));

        List<String> shownTyping = shownTyping(bobMessages);
        TestApp.type(aliceInput, "Y");
        Chats.frame();
        assertTrue("Bob sees no typing", TestApp.await(() -> shownTyping.contains("Alice")));
        TestApp.type(aliceInput, "");
        Chats.frame();
        assertTrue("Bob still sees typing", TestApp.await(() -> typing(bobMessages).isEmpty()));

        // Bob writes again: it arrives in Alice's open chat over the socket, decrypted.
        Chats.send(bobChat, "Still there?");
        RecyclerView aliceMessages = aliceChat.findViewById(R.id.chat_messages);
        assertTrue("the new message does not arrive", TestApp.await(() -> { Chats.frame(); return TestApp.shownText(aliceMessages, "Still there?") != null; }));
    }

    @Test
    public void typingReachesTheOtherSideAgainAfterTheConnectionCameBack() throws Exception {
        String alice = Chats.friends(server, "alice7", "bob7")[0];
        FragmentActivity bobChat = Chats.openNewChat("Alice");
        RecyclerView bobMessages = bobChat.findViewById(R.id.chat_messages);
        Chats.send(bobChat, "Hello?");
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(bobMessages, "Hello?", false)));
        String conversationId = Chats.conversations().get(0).getId();
        Chats.show(alice);
        assertTrue("Alice has no copy of the chat", TestApp.await(() -> Chats.conversations().size() == 1));
        EditText aliceInput = Chats.open(conversationId).findViewById(R.id.chat_message_input);

        // Alice types while her connection is down, so that status can't be sent.
        server.dropConnections(alice);
        assertTrue("the drop was not seen", TestApp.await(() -> !server.isOnline(alice)));
        TestApp.type(aliceInput, "Y");
        TestApp.type(aliceInput, "");
        assertTrue("Alice did not connect again", TestApp.await(() -> server.isOnline(alice)));

        List<String> shownTyping = shownTyping(bobMessages);
        TestApp.type(aliceInput, "Y");
        assertTrue("Bob sees no typing", TestApp.await(() -> { Chats.frame(); return !shownTyping.isEmpty(); }));
    }
}
