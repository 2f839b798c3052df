/*
 * Checks that plain text shared from outside reaches a chat. A chat with Alice is first created
 * and sent to, so it exists to be picked. A share intent is then launched at the splash, which
 * leads to the chat chooser and from there to the chosen chat, with the text already in its input.
 * The test ends by sending that text and awaiting it as sent.
 */
package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.splashscreen.SplashScreenActivity;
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

/** Text shared into the app from another app goes through the splash and the chat chooser into a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class ShareInTest {
    private static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Another app's share of plain text, as Android delivers it (the text also as clip data). */
    private static Intent shareText(String text) {
        // Built with an explicit class name, so the launch goes straight to the splash rather than
        // through intent resolution. The clip data carries the same text, with no label.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        send.setClassName(Chats.app(), SplashScreenActivity.class.getName());
        send.setClipData(ClipData.newPlainText(null, text));
        return send;
    }

    @Test
    public void sharedTextIsSentToTheChosenChat() throws Exception {
        Chats.friends(server, "alice7", "bob7");
        FragmentActivity chat = Chats.openNewChat("Alice");
        Chats.send(chat, "Hi");
        assertTrue("the message is not sent", TestApp.await(() -> Chats.sent(chat.findViewById(R.id.chat_messages), "Hi", false)));

        Activity splash = TestApp.launch(shareText("Look at this"));
        Activity choose = TestApp.follow(splash);
        Chats.clickText(choose, "Alice");
        FragmentActivity target = (FragmentActivity) TestApp.follow(choose);
        EditText input = target.findViewById(R.id.chat_message_input);
        // Waiting for the input to be enabled comes before reading it, as the assertion message
        // treats a disabled input as a chat not yet open.
        assertTrue("the chosen chat stays closed", TestApp.await(input::isEnabled));
        // The shared text is placed in the input unsent; only the send button below sends it.
        assertEquals("Look at this", input.getText().toString());
        TestApp.click(target, R.id.chat_send_button);
        RecyclerView messages = target.findViewById(R.id.chat_messages);
        assertTrue("the shared text is not sent", TestApp.await(() -> Chats.sent(messages, "Look at this", false)));
    }
}
