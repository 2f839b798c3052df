package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.binding.ChatBinding;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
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

/** Burn-on-read: the timer chosen in a chat becomes the conversation's timer on the other side. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class BurnOnReadTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Bob (shown) opens a new chat with Alice, created on the server. */
    private static FragmentActivity openChatWithAlice() throws Exception {
        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_CONVERSATION));
        Chats.clickText(create, "Alice");
        Chats.first(create.findViewById(R.id.app_bar), TextView.class).performClick();
        FragmentActivity chat = (FragmentActivity) TestApp.follow(create);
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the chat's input stays closed", TestApp.await(input::isEnabled));
        return chat;
    }

    @Test
    public void theTimerSetInTheChatReachesTheOtherSide() throws Exception {
        String alice = Chats.friends(server, "alice10", "bob10")[0];
        FragmentActivity chat = openChatWithAlice();
        String conversationId = Chats.conversations().get(0).getId();

        // The burn button beside the input opens the interval chooser.
        ChatBinding binding = DataBindingUtil.findBinding(chat.findViewById(R.id.chat_messages));
        ((ViewGroup) binding.inputBinding.getRoot()).getChildAt(1).performClick();
        TestApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no interval chooser", dialog instanceof AlertDialog && dialog.isShowing());
        RecyclerView intervals = Chats.first(dialog.getWindow().getDecorView(), RecyclerView.class);
        intervals.scrollToPosition(1);
        TestApp.idle();
        ((View) TestApp.shownText(dialog.getWindow().getDecorView(), "5 seconds").getParent()).performClick();
        TestApp.idle();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        Chats.show(alice);
        assertTrue("Alice's chat has no timer", TestApp.await(() -> Integer.valueOf(5).equals(
                Chats.conversations().get(0).getBurnOnReadTime())));
        assertEquals(conversationId, Chats.conversations().get(0).getId());
    }
}
