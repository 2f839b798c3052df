/*
 * Drives the mute menu through the UI against a MessagingServer held in one class-wide field,
 * started before the first test and stopped after the last. Each test makes two friend profiles
 * under its own handles. It then opens either a group's details or a contact's info screen, picks
 * a period from the Notifications row's menu, and checks the muted-until time of the single stored
 * conversation. The mute checks read that conversation through only(), so each test must leave
 * exactly one conversation behind.
 */
package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.contacts.state.DefaultContactsState;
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
import org.threeten.bp.LocalDateTime;

/** Muting: a group from its details, a contact from its info screen (reached from its chat), each for a period and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class MuteTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Fails unless exactly one conversation is stored, then returns it; a second chat left by the
     * same test would fail every check that reads through here.
     */
    private static Conversation only() {
        assertEquals(1, Chats.conversations().size());
        return Chats.conversations().get(0);
    }

    @Test
    public void aGroupIsMutedForAnHourAndUnmuted() throws Exception {
        Chats.friends(server, "alice5", "bob5");
        Activity details = GroupDetailsTest.openGroupFromGroupsTab("Night owls");
        assertNotNull(Chats.awaitText(details, "2 members"));
        // Muting is offered once the group is on the server.
        assertTrue(TestApp.await(() -> only().isSentToBackend()));

        TestApp.click(GroupDetailsTest.row(details, "Notifications"));
        // The frame step sits between opening the menu and choosing from it, so the menu the click
        // opened is in place when choose looks for its entry.
        Chats.frame();
        GroupDetailsTest.choose("1 hour");
        assertNotNull("the screen shows no mute", Chats.awaitText(details, "Muted until"));
        // An hour's mute is checked with a ten-minute margin each way. Muting at 12:00 gives a
        // muted-until near 13:00, which must lie after now plus 50 minutes and before now plus 70,
        // so a slow run still passes.
        assertTrue("the group is not muted", only().getMutedUntil().isAfter(LocalDateTime.now().plusMinutes(50)));
        assertTrue(only().getMutedUntil().isBefore(LocalDateTime.now().plusMinutes(70)));

        // Now muted, the same row offers the unmute menu.
        TestApp.click(GroupDetailsTest.row(details, "Notifications"));
        Chats.frame();
        GroupDetailsTest.choose("Unmute");
        // Unmuting is awaited rather than read at once. It counts as done once the muted-until
        // time is no longer after now, so a time set to now or into the past both pass.
        assertTrue("the group stays muted", TestApp.await(() -> !only().getMutedUntil().isAfter(LocalDateTime.now())));
    }

    @Test
    public void aContactIsMutedUntilTurnedBackOn() throws Exception {
        Chats.friends(server, "alice9", "bob9");
        // Bob starts the chat from the contacts tab; once it is on the server, his message goes out.
        FragmentActivity dashboard = (FragmentActivity) TestApp.launch(DashboardActivity.createChatGroupListIntent(Chats.app(), new DefaultContactsState()));
        Chats.clickText(dashboard, "Alice");
        assertTrue("the chat stays closed", TestApp.await(() -> {
            EditText input = dashboard.findViewById(R.id.chat_message_input);
            return input != null && input.isEnabled();
        }));
        Chats.send(dashboard, "Hi Alice");
        // Exactly one job of this service must be queued and run here, before the message is
        // awaited as sent.
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));
        RecyclerView messages = dashboard.findViewById(R.id.chat_messages);
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(messages, "Hi Alice", false)));

        // The chat header's more button opens the contact's info, whose notification row opens the mute menu.
        TestApp.click(dashboard, R.id.toolbar_chat_more);
        // The info screen is taken as the one the dashboard started from the more button; it shows
        // the contact's handle with its @ marker.
        Activity info = TestApp.follow(dashboard);
        assertNotNull(Chats.awaitText(info, "@alice9"));
        TestApp.click(GroupDetailsTest.row(info, "Notifications"));
        Chats.frame();
        GroupDetailsTest.choose("Until I turn it back on");
        // The open-ended choice is stored as LocalDateTime.MAX rather than as some far date, so
        // the check can compare with equals.
        assertTrue("the chat with the contact is not muted", TestApp.await(() -> only().getMutedUntil().equals(LocalDateTime.MAX)));
    }
}
