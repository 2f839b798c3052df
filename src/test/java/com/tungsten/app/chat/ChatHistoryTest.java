/*
 * Checks that a chat's whole history shows once and in order as it is scrolled up. A pair of
 * profiles is made friends against a messaging server shared by the class. The second profile
 * sends 45 numbered texts. The first profile then opens the conversation and scrolls to the top
 * until the list holds them all. listed reads the message texts straight from the list's adapter
 * after letting a frame run.
 */
package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;


import java.util.ArrayList;
import java.util.List;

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

    /** The texts of the messages the list holds, top to bottom. */
    static List<String> listed(RecyclerView messages) {
        // Pending data-binding changes apply only when the main looper runs a frame, so the
        // adapter is read after one.
        Chats.frame();
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getAdapterItem(i);
            // Rows that are not messages, such as a header, are skipped, so only message texts are
            // compared.
            if (item instanceof ChatMessageViewModel) {
                texts.add(((ChatMessageViewModel) item).getDisplayMessage());
            }
        }
        return texts;
    }

    @Test
    public void theWholeHistoryShowsOnceAndInOrderOnScrollingUp() throws Exception {
        String aliceId = Chats.friends(server, "alice8", "bob8")[0];
        FragmentActivity first = Chats.openNewChat("Alice");
        RecyclerView sent = first.findViewById(R.id.chat_messages);
        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            String text = "Tide note " + i;
            texts.add(text);
            Chats.send(first, text);
            // Waiting until each text shows as sent keeps the sending order fixed before the next
            // one goes out.
            assertTrue(text + " is not sent", TestApp.await(() -> Chats.sent(sent, text, false)));
        }
        String conversationId = Chats.conversations().get(0).getId();

        // Alice opens the chat on its latest page and scrolls up to the top, page by page.
        Chats.show(aliceId);
        FragmentActivity alice = Chats.open(conversationId);
        RecyclerView messages = alice.findViewById(R.id.chat_messages);
        assertTrue("the latest page is not shown", TestApp.await(() -> listed(messages).contains("Tide note 45")));
        // Each poll scrolls to the top again so that the next older page loads. Polling stops at
        // 45 or more entries, so duplicates also end it and are caught below.
        TestApp.await(() -> {
            messages.scrollToPosition(0);
            return listed(messages).size() >= texts.size();
        });
        // List equality fails on a missing, extra, repeated or misplaced text.
        assertEquals("not every message shows once, in order", texts, listed(messages));
    }
}
