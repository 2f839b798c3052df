package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.profile.info.ProfileInfoActivity;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgsImpl;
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

/** Muting: a group from its details, a contact from its info screen, each for a period and back. */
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
        Chats.frame();
        GroupDetailsTest.choose("1 hour");
        assertNotNull("the screen shows no mute", Chats.awaitText(details, "Muted until"));
        assertTrue("the group is not muted", only().getMutedUntil().isAfter(LocalDateTime.now().plusMinutes(50)));
        assertTrue(only().getMutedUntil().isBefore(LocalDateTime.now().plusMinutes(70)));

        // Now muted, the same row offers the unmute menu.
        TestApp.click(GroupDetailsTest.row(details, "Notifications"));
        Chats.frame();
        GroupDetailsTest.choose("Unmute");
        assertTrue("the group stays muted", TestApp.await(() -> !only().getMutedUntil().isAfter(LocalDateTime.now())));
    }

    @Test
    public void aContactIsMutedUntilTurnedBackOn() throws Exception {
        String alice = Chats.friends(server, "alice9", "bob9")[0];
        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_CONVERSATION));
        Chats.clickText(create, "Alice");
        TestApp.click(Chats.first(create.findViewById(R.id.app_bar), TextView.class));
        TestApp.follow(create);
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));

        Activity info = TestApp.launch(ProfileInfoActivity.createIntent(Chats.app(), new ProfileInfoArgsImpl(alice)));
        assertNotNull(Chats.awaitText(info, "@alice9"));
        // The contact's notification row opens the mute menu.
        TestApp.click(GroupDetailsTest.row(info, "Notifications"));
        Chats.frame();
        GroupDetailsTest.choose("Until I turn it back on");
        assertTrue("the chat with the contact is not muted", TestApp.await(() -> only().getMutedUntil().equals(LocalDateTime.MAX)));
    }
}
