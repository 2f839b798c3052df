package com.tungsten.app.chat;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity;
import com.evnevik.mvp.contacts.add.username.model.AddContactStateImpl;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatDraft {
    static MessagingServer server;

    @BeforeClass
    public static void startServer() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = MessagingServer.start();
    }

    @Test
    public void flow() throws Exception {
        timber.log.Timber.plant(new timber.log.Timber.Tree() { @Override protected void log(int p, String t, String m, Throwable e) { if (m.contains("nitKey") || m.contains("nitkey")) return; System.out.println("TIMBER " + m); if (e != null) e.printStackTrace(System.out); } });
        String alice = Chats.signUp("Alice", "alice1");
        String bob = Chats.signUp("Bob", "bob1");
        System.out.println("STEP signed up " + alice + " " + bob);
        Activity add = TestApp.launch(AddContactByUsernameActivity.createIntent(Chats.app(), new AddContactStateImpl()));
        Chats.first(add.getWindow().getDecorView(), android.widget.EditText.class).setText("alice1");
        Chats.clickText(add, "Add contact");
        TestApp.await(add::isFinishing);
        System.out.println("STEP added " + add.isFinishing());
        Chats.show(alice);
        Activity requests = TestApp.launch(com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity.createIntent(Chats.app()));
        Chats.clickText(requests, "Accept");
        TestApp.await(() -> false);
        Chats.dump(requests.getWindow().getDecorView(), "");
        Chats.show(bob);
        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_CONVERSATION));
        Chats.awaitText(create, "Alice");
        Chats.clickText(create, "Alice");
        Chats.dump(create.getWindow().getDecorView(), "");
    }
}
