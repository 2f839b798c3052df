package com.tungsten.app.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evnevik.binding.ChatStickerItemBinding;
import com.evnevik.binding.GuestChatMessageBinding2;
import com.evnevik.binding.SelfChatMessageBinding;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Sticker jobs: the picker the chat input opens, and a picked sticker sent to the group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPickerJobTest {
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Alice picks a sticker in the picker the input row's sticker button opens; Bob's chat shows it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aStickerPickedInTheChatReachesTheOtherSide() throws Exception {
        // The first start unpacks the bundled packs.
        assertNotNull(TestApp.awaitStarted(TestApp.launch(SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication()))));
        Accounts.Remote carl = Accounts.remoteSignUp(server, "Carl", "carl");
        String bobId = Accounts.signUp("Bob", "bob").profileId;
        String aliceId = Accounts.signUp("Alice", "alice").profileId;
        carl.addContact("bob");
        carl.addContact("alice");
        String conversationId = carl.newGroup("Stickers", aliceId, bobId);
        assertTrue("the group did not reach the app", TestApp.await(() -> Media.hasConversation(Accounts.component(), conversationId)));
        DashboardActivity alices = Media.openChat(conversationId);

        // The input row opens once the chat is ready for it.
        assertTrue("the chat's input stays closed", TestApp.await(() -> alices.findViewById(R.id.chat_emoji_button).isEnabled()));
        TestApp.click(alices, R.id.chat_emoji_button);
        ChatStickerItemBinding[] sticker = new ChatStickerItemBinding[1];
        assertTrue("the picker shows no sticker", TestApp.await(() ->
                (sticker[0] = Media.bindingIn(alices.getWindow().getDecorView(), ChatStickerItemBinding.class)) != null));
        TestApp.click(sticker[0].getRoot());
        assertTrue("the sticker did not reach the group", TestApp.await(() -> server.messageCount(conversationId) == 1));

        // Bob's turn, as a notification for him switches profiles: his chat shows a sticker bubble.
        TestApp.launch(SplashScreenActivity.createIntent(RuntimeEnvironment.getApplication(), bobId));
        DashboardActivity bobs = Media.openChat(conversationId);
        assertTrue("Bob's chat shows no sticker", TestApp.await(() ->
                Media.bindingIn(bobs.findViewById(R.id.chat_messages), SelfChatMessageBinding.class) != null
                        || Media.bindingIn(bobs.findViewById(R.id.chat_messages), GuestChatMessageBinding2.class) != null));
    }
}
