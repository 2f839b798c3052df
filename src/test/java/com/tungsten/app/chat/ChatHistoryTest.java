package com.tungsten.app.chat;

import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;


import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chat opens on its latest page of history and loads older pages as it scrolls up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class ChatHistoryTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Whether the list holds a message with the text. */
    private static boolean listed(RecyclerView messages, String text) {
        Chats.frame();
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getAdapterItem(i);
            if (item instanceof ChatMessageViewModel && text.equals(((ChatMessageViewModel) item).getDisplayMessage())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void olderMessagesLoadOnScrollingUp() throws Exception {
        Chats.friends(server, "alice8", "bob8");
        FragmentActivity first = Chats.openNewChat("Alice");
        for (int i = 1; i <= 22; i++) {
            Chats.send(first, "Message " + i);
        }
        RecyclerView sent = first.findViewById(R.id.chat_messages);
        assertTrue("the messages are not sent", TestApp.await(() -> Chats.sent(sent, "Message 22", false)));
        String conversationId = Chats.conversations().get(0).getId();

        FragmentActivity bob = Chats.open(conversationId);
        RecyclerView messages = bob.findViewById(R.id.chat_messages);
        assertTrue("the latest page is not shown", TestApp.await(() -> listed(messages, "Message 22")));
        messages.scrollToPosition(0);
        // The first page holds the latest twenty; the first two come with the next page.
        assertTrue("no older page on scrolling up", TestApp.await(() -> listed(messages, "Message 1")));
    }
}
