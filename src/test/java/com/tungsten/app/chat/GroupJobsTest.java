/*
 * A single Robolectric test walks a group through its life against a stub server started once for
 * the class. Bob creates the group with Alice, sends a text in it, and finds it in the chat list
 * and the groups tab. He then opens its details from the chat's header row and renames it there.
 * The details screen's result is fed back to the chat by hand, and the header must show the new
 * name. Finally Alice's profile is shown, to check that her copy took the rename. The header
 * helper scrolls the message list until the header row is bound, then returns that row.
 */
package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.evnevik.binding.ConversationHeaderBinding;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;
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

/** Groups: created on the new-group screen, listed in the groups tab, renamed from their chat's header. */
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
        // friends returns the two profile ids, with Alice's first. Chats.show uses it at the end
        // to switch to her profile.
        String alice = Chats.friends(server, "alice3", "bob3")[0];

        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_GROUP));
        Chats.clickText(create, "Alice");
        // The checkbox is looked up in the same row as Alice's name, that is, the name's parent.
        assertTrue("the ticked person's box is not checked",
                Chats.first((View) Chats.awaitText(create, "Alice").getParent(), android.widget.CheckBox.class).isChecked());
        TestApp.type((EditText) create.findViewById(R.id.chat_group_create_name), "Hikers");
        Chats.frame();
        TestApp.click(Chats.first(create.findViewById(R.id.app_bar), TextView.class));
        FragmentActivity dashboard = (FragmentActivity) TestApp.follow(create);

        // The group's chat opens; a text sent there is shown, and Back shows the list with the group's row.
        androidx.recyclerview.widget.RecyclerView written = dashboard.findViewById(R.id.chat_messages);
        assertTrue("the group's chat stays closed", TestApp.await(((EditText) dashboard.findViewById(R.id.chat_message_input))::isEnabled));
        Chats.send(dashboard, "Hello hikers");
        // The sent message must show before Back, so the list row is checked after the chat has
        // been used.
        assertTrue("the text is not shown sent", TestApp.await(() -> Chats.sent(written, "Hello hikers", false)));
        dashboard.onBackPressed();
        assertTrue("the chat list has no row for the group", TestApp.await(() -> {
            // Each poll lays out a frame first, so the list can bind the group's row.
            Chats.frame();
            return TestApp.shownText(dashboard.findViewById(R.id.content_container), "Hikers") != null;
        }));

        // The drawer's groups action shows the groups tab.
        TestApp.openDrawer(dashboard);
        TestApp.click((View) TestApp.findText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.groups_list__title)).getParent());
        assertNotNull("the groups tab does not list the group", Chats.awaitText(dashboard, "Hikers"));
        // Exactly one conversation, so get(0) below is the group.
        assertEquals(1, Chats.conversations().size());
        String groupId = Chats.conversations().get(0).getId();

        // The group's chat: its list's first row names the group.
        FragmentActivity chat = Chats.open(groupId);
        androidx.recyclerview.widget.RecyclerView messages = chat.findViewById(R.id.chat_messages);
        assertTrue("no header with the group", TestApp.await(() -> { Chats.frame(); return TestApp.shownText(messages, "Hikers") != null; }));

        // The header's "change name" text (its action row's first text) opens the group's details.
        ViewGroup header = header(messages);
        // Child 0 of the header is its action row, and that row's child 0 is the change-name text.
        // Child 1, clicked further down, is add-photo, so these indices follow the layout's order.
        TestApp.click(((ViewGroup) header.getChildAt(0)).getChildAt(0));
        Intent opened = TestApp.awaitStarted(chat);
        assertNotNull("the header's change-name text opens nothing", opened);
        Activity details = TestApp.launch(opened);
        assertTrue(details instanceof ChatGroupDetailsActivity);
        assertNotNull(Chats.awaitText(details, "2 members"));
        // The group's name under its avatar; a click asks for a new one.
        TestApp.click(GroupDetailsTest.row(details, "Hikers"));
        Chats.frame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        // The rename dialog's first EditText must start out holding the current name.
        assertEquals("the dialog does not offer the current name", "Hikers",
                Chats.first(dialog.getWindow().getDecorView(), EditText.class).getText().toString());
        TestApp.type(Chats.first(dialog.getWindow().getDecorView(), EditText.class), "Trail club");
        TestApp.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull("the details keep the old name", Chats.awaitText(details, "Trail club"));
        // Back hands the renamed group to the chat, whose header shows it.
        details.onBackPressed();
        // Back sets the details screen's result, and receiveResult passes it to the chat under the
        // intent that opened the details.
        shadowOf(chat).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // header is looked up again on each poll rather than reusing the earlier row view.
        assertTrue("the chat's header keeps the old name", TestApp.await(() -> { Chats.frame(); return TestApp.shownText(header(messages), "Trail club") != null; }));
        // Its "add photo" text opens the details too, where the avatar is chosen.
        TestApp.click(((ViewGroup) header(messages).getChildAt(0)).getChildAt(1));
        Intent photo = TestApp.awaitStarted(chat);
        assertNotNull("the header's add-photo text opens nothing", photo);
        // Only the target class is checked; this second details screen is not launched.
        assertEquals(ChatGroupDetailsActivity.class.getName(), photo.getComponent().getClassName());

        Chats.show(alice);
        assertTrue("Alice's copy of the group is not renamed",
                TestApp.await(() -> Chats.conversations().size() == 1 && "Trail club".equals(Chats.conversations().get(0).getName())));
    }

    /** The chat list's header row (who the chat is with), scrolled into view. */
    private static ViewGroup header(androidx.recyclerview.widget.RecyclerView messages) {
        // The cast gives access to the bound items behind the rows.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?> adapter =
                (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Scrolls to every participant item so its row is bound. If there are several, the
            // last one scrolled to stays in view.
            if (adapter.getAdapterItem(i) instanceof com.evnevik.mvp.chat.view.message.group.ParticipantItem) {
                messages.scrollToPosition(i);
                Chats.frame();
            }
        }
        // Only attached children are searched, which is why the scrolling above comes first. The
        // first child bound with ConversationHeaderBinding is returned.
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(messages.getChildAt(i)) instanceof ConversationHeaderBinding) {
                return (ViewGroup) messages.getChildAt(i);
            }
        }
        throw new AssertionError("the chat list has no header row");
    }
}
