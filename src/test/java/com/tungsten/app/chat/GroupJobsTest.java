package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;
import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgsImpl;
import com.evnevik.mvp.chatgroup.list.state.ChatGroupStateImpl;
import com.evnevik.mvp.dashboard.DashboardActivity;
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

/** Groups: created on the new-group screen, listed in the groups tab, renamed from their details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class GroupJobsTest {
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
    public void aGroupIsCreatedListedAndRenamedForItsMembers() throws Exception {
        String alice = Chats.friends(server, "alice3", "bob3")[0];

        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_GROUP));
        Chats.clickText(create, "Alice");
        ((EditText) create.findViewById(R.id.chat_group_create_name)).setText("Hikers");
        Chats.frame();
        Chats.first(create.findViewById(R.id.app_bar), TextView.class).performClick();
        FragmentActivity dashboard = (FragmentActivity) TestApp.follow(create);

        ((DashboardActivity) dashboard).openChatGroupList(new ChatGroupStateImpl());
        assertNotNull("the groups tab does not list the group", Chats.awaitText(dashboard, "Hikers"));
        assertEquals(1, Chats.conversations().size());
        String groupId = Chats.conversations().get(0).getId();

        Activity details = TestApp.launch(ChatGroupDetailsActivity.newIntent(Chats.app(), new ChatGroupArgsImpl(groupId)));
        assertNotNull(Chats.awaitText(details, "2 members"));
        // The group's name is the screen's second view; a click asks for a new one.
        ViewGroup screen = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(1).performClick();
        Chats.frame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        Chats.first(dialog.getWindow().getDecorView(), EditText.class).setText("Trail club");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Chats.show(alice);
        assertTrue("Alice's copy of the group is not renamed",
                TestApp.await(() -> Chats.conversations().size() == 1 && "Trail club".equals(Chats.conversations().get(0).getName())));
    }
}
