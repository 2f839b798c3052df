package com.tungsten.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.binding.ChatBinding;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.viewer.image.ImageViewerActivity;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;
import com.tungsten.app.background.EnqueuedWork;
import com.tungsten.app.media.AttachmentJobsTest;


import java.time.Duration;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Burn-on-read: the timer chosen in a chat becomes the conversation's timer on the other side, and a
 * message sent with it burns on both sides once read and its time has run out; the chat's "Burn on
 * read" notice opens the settings, where copying and sharing is turned off, and so is sharing the
 * sender's images. A received burn photo burns only once it has been opened.
 */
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
        TestApp.click(Chats.first(create.findViewById(R.id.app_bar), TextView.class));
        FragmentActivity chat = (FragmentActivity) TestApp.follow(create);
        assertEquals(1, EnqueuedWork.run(CreateConversationOnBackendJobIntentService.class));
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the chat's input stays closed", TestApp.await(input::isEnabled));
        return chat;
    }

    /** The burn button beside the open chat's input opens the interval chooser: the time is chosen. */
    private static void choose(FragmentActivity chat, String time) {
        ChatBinding binding = DataBindingUtil.findBinding(chat.findViewById(R.id.chat_messages));
        TestApp.click(((ViewGroup) binding.inputBinding.getRoot()).getChildAt(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no interval chooser", dialog instanceof AlertDialog && dialog.isShowing());
        RecyclerView intervals = Chats.first(dialog.getWindow().getDecorView(), RecyclerView.class);
        intervals.scrollToPosition(1);
        TestApp.idle();
        TestApp.click((View) TestApp.shownText(dialog.getWindow().getDecorView(), time).getParent());
        TestApp.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The message with the text that the chat list holds, or null. */
    private static ChatMessageViewModel listed(RecyclerView messages, String text) {
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getAdapterItem(i);
            if (item instanceof ChatMessageViewModel && text.equals(((ChatMessageViewModel) item).getDisplayMessage())) {
                return (ChatMessageViewModel) item;
            }
        }
        return null;
    }

    /** Whether the shown profile's storage still holds the message, once the conversations are listed. */
    private static boolean stored(String messageId) {
        Chats.conversations();
        MessageRepository repository;
        try {
            java.lang.reflect.Field f = MessageSender.class.getDeclaredField("messageRepository");
            f.setAccessible(true);
            repository = (MessageRepository) f.get(Chats.app().getAppComponent().getProfileComponentResolver()
                    .getProfileConnection().getMessageSender());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            repository.findMessage(messageId).blockingGet();
            return true;
        } catch (RuntimeException gone) {
            return false;
        }
    }

    private static boolean offers(Dialog menu, String action) {
        return TestApp.shownText(menu.getWindow().getDecorView(), action) != null;
    }

    /** Scrolls up to the chat's "Burn on read" notice (the app's own, for the timer set), taps it, and turns the labelled switch of the settings off. */
    private static void turnOff(FragmentActivity chat, String option) throws Exception {
        RecyclerView messages = chat.findViewById(R.id.chat_messages);
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getAdapterItem(i) instanceof ChatNoticeItem) {
                messages.scrollToPosition(i);
            }
        }
        Chats.frame();
        Chats.clickText(chat, "Burn on read");
        Activity settings = TestApp.follow(chat);
        TestApp.await(() -> { Chats.frame(); return TestApp.shownText(settings.getWindow().getDecorView(), option) != null; });
        View label = TestApp.shownText(settings.getWindow().getDecorView(), option);
        assertNotNull("no switch " + option, label);
        CompoundButton toggle = Chats.first((ViewGroup) label.getParent(), CompoundButton.class);
        // The switch shows the saved state once the screen has loaded the conversation.
        assertTrue(option + " starts turned off", TestApp.await(() -> { Chats.frame(); return toggle.isChecked(); }));
        // A finger on the switch: the screen sends only changes the user makes.
        toggle.setPressed(true);
        TestApp.click(toggle);
        toggle.setPressed(false);
        Chats.frame();
        settings.finish();
        Chats.frame();
    }

    @Test
    public void theTimerSetInTheChatReachesTheOtherSide() throws Exception {
        String alice = Chats.friends(server, "alice10", "bob10")[0];
        FragmentActivity chat = openChatWithAlice();
        String conversationId = Chats.conversations().get(0).getId();

        choose(chat, "5 seconds");

        Chats.show(alice);
        assertTrue("Alice's chat has no timer", TestApp.await(() -> Integer.valueOf(5).equals(
                Chats.conversations().get(0).getBurnOnReadTime())));
        assertEquals(conversationId, Chats.conversations().get(0).getId());
    }

    /** A timer chosen before the new chat is on the server is not set there: the chat shows Off again. */
    @Test
    public void aTimerThatCannotBeSentIsNotShownAsSet() throws Exception {
        Chats.friends(server, "alice17", "bob17");
        Activity create = TestApp.launch(ChatCreateActivity.newIntent(Chats.app(), ChatCreationArgs.Mode.CREATE_CONVERSATION));
        Chats.clickText(create, "Alice");
        TestApp.click(Chats.first(create.findViewById(R.id.app_bar), TextView.class));
        FragmentActivity chat = (FragmentActivity) TestApp.follow(create);
        TextView shown = Chats.first(chat.findViewById(R.id.chat_burn_on_read_bar), TextView.class);

        choose(chat, "5 seconds");
        assertTrue("the unsent timer stays shown", TestApp.await(() -> { Chats.frame(); return "Off".equals(shown.getText().toString()); }));
    }

    /** The interval chooser open while the screen turns closes with it, without a crash. */
    @Test
    public void theChooserOpenWhileTheScreenTurnsCloses() throws Exception {
        Chats.friends(server, "alice16", "bob16");
        FragmentActivity chat = openChatWithAlice();
        ChatBinding binding = DataBindingUtil.findBinding(chat.findViewById(R.id.chat_messages));
        TestApp.click(((ViewGroup) binding.inputBinding.getRoot()).getChildAt(1));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue("no interval chooser", chooser.isShowing());

        chat.recreate();
        TestApp.idle();
        assertFalse("the old chooser stays", chooser.isShowing());
        assertTrue("a chooser is shown anew", ShadowDialog.getLatestDialog() == chooser);
    }

    /** The chat's timer stays when its notifications are muted for an hour and turned back on. */
    @Test
    public void theTimerStaysWhenTheChatIsMutedAndUnmuted() throws Exception {
        Chats.friends(server, "alice15", "bob15");
        FragmentActivity chat = openChatWithAlice();
        choose(chat, "5 seconds");
        assertTrue("the chat has no timer", TestApp.await(() -> Integer.valueOf(5).equals(
                Chats.conversations().get(0).getBurnOnReadTime())));

        TestApp.click(chat, R.id.toolbar_chat_more);
        Activity info = TestApp.follow(chat);
        assertNotNull(Chats.awaitText(info, "@alice15"));
        TestApp.click(GroupDetailsTest.row(info, "Notifications"));
        Chats.frame();
        GroupDetailsTest.choose("1 hour");
        assertNotNull("the screen shows no mute", Chats.awaitText(info, "Muted until"));
        TestApp.click(GroupDetailsTest.row(info, "Notifications"));
        Chats.frame();
        GroupDetailsTest.choose("Unmute");
        assertTrue("the chat stays muted", TestApp.await(() ->
                !Chats.conversations().get(0).getMutedUntil().isAfter(org.threeten.bp.LocalDateTime.now())));
        assertEquals("the timer is gone", Integer.valueOf(5), Chats.conversations().get(0).getBurnOnReadTime());
    }

    @Test
    public void aReadMessageBurnsOnBothSides() throws Exception {
        String[] ids = Chats.friends(server, "alice11", "bob11");
        FragmentActivity bobChat = Chats.openNewChat("Alice");
        String conversationId = Chats.conversations().get(0).getId();
        choose(bobChat, "5 seconds");
        assertTrue("Bob's chat has no timer", TestApp.await(() -> Integer.valueOf(5).equals(Chats.conversations().get(0).getBurnOnReadTime())));
        RecyclerView bobMessages = bobChat.findViewById(R.id.chat_messages);

        // Alice has the chat open when Bob's message comes in: she reads it there. The countdown
        // rings end at once (no animations), so the main looper's clock alone runs the timers.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        Chats.show(ids[0]);
        assertTrue("Alice's chat has no timer", TestApp.await(() -> Chats.conversations().size() == 1
                && Integer.valueOf(5).equals(Chats.conversations().get(0).getBurnOnReadTime())));
        RecyclerView aliceMessages = Chats.open(conversationId).findViewById(R.id.chat_messages);
        Chats.send(bobChat, "Burn after reading");
        assertTrue("Alice does not see it", TestApp.await(() -> { Chats.frame(); return listed(aliceMessages, "Burn after reading") != null; }));
        String id = listed(aliceMessages, "Burn after reading").getId();
        assertTrue("Bob does not see it sent", Chats.sent(bobMessages, "Burn after reading", false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Chats.frame();
        assertNull("it stays in Alice's chat", listed(aliceMessages, "Burn after reading"));
        assertNull("it stays in Bob's chat", listed(bobMessages, "Burn after reading"));
        // Their stores drop it once its time has run out by the wall clock too.
        assertTrue("it stays in Alice's storage", TestApp.await(() -> !stored(id)));
        Chats.show(ids[1]);
        assertTrue("it stays in Bob's storage", TestApp.await(() -> !stored(id)));
    }

    @Test
    public void copyingAndSharingTurnedOffInTheSettingsApplies() throws Exception {
        String[] ids = Chats.friends(server, "alice12", "bob12");
        FragmentActivity bobChat = Chats.openNewChat("Alice");
        String conversationId = Chats.conversations().get(0).getId();
        choose(bobChat, "30 seconds");
        assertTrue("Bob's chat has no timer", TestApp.await(() -> Integer.valueOf(30).equals(Chats.conversations().get(0).getBurnOnReadTime())));

        // Countdown rings end at once (no animations): only the main looper's clock runs the timers.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        Chats.show(ids[0]);
        assertTrue("Alice's chat has no timer", TestApp.await(() -> Chats.conversations().size() == 1
                && Integer.valueOf(30).equals(Chats.conversations().get(0).getBurnOnReadTime())));
        FragmentActivity aliceChat = Chats.open(conversationId);
        Chats.send(aliceChat, "Between us");
        assertTrue("not sent", TestApp.await(() -> { Chats.frame(); return Chats.sent(aliceChat.findViewById(R.id.chat_messages), "Between us", false); }));
        // Her burning message follows her sharing switches in Bob's chat.
        Chats.show(ids[1]);
        Dialog menu = Chats.menuOf(Chats.open(conversationId), "Between us");
        assertTrue("a burning message of hers cannot be forwarded", offers(menu, "Forward"));
        menu.dismiss();
        Chats.frame();

        // Alice scrolls up to the notice, taps it and turns copying off.
        Chats.show(ids[0]);
        turnOff(Chats.open(conversationId), "Copy and share messages");
        Chats.show(ids[1]);
        FragmentActivity bobsChat = Chats.open(conversationId);
        assertTrue("her burning message can still be forwarded", TestApp.await(() -> {
            Dialog shown;
            try {
                shown = Chats.menuOf(bobsChat, "Between us");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            boolean offered = offers(shown, "Forward");
            shown.dismiss();
            Chats.frame();
            return !offered;
        }));
    }

    /** The received photo of the chat list, or null. */
    private static DefaultOutgoingMessage receivedPhoto(RecyclerView messages) {
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getAdapterItem(i) instanceof DefaultOutgoingMessage) {
                return (DefaultOutgoingMessage) adapter.getAdapterItem(i);
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReceivedPhotoBurnsOnceOpened() throws Exception {
        String[] ids = Chats.friends(server, "alice13", "bob13");
        DashboardActivity bobChat = (DashboardActivity) Chats.openNewChat("Alice");
        String conversationId = Chats.conversations().get(0).getId();
        choose(bobChat, "5 seconds");
        assertTrue("Bob's chat has no timer", TestApp.await(() -> Integer.valueOf(5).equals(Chats.conversations().get(0).getBurnOnReadTime())));
        AttachmentJobsTest.send(bobChat, AttachmentJobsTest.photo(bobChat), "image/png", "");

        // Countdown rings end at once (no animations): only the main looper's clock runs the timers.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        Chats.show(ids[0]);
        assertTrue("Alice's chat has no timer", TestApp.await(() -> Chats.conversations().size() == 1
                && Integer.valueOf(5).equals(Chats.conversations().get(0).getBurnOnReadTime())));
        FragmentActivity aliceChat = Chats.open(conversationId);
        RecyclerView aliceMessages = aliceChat.findViewById(R.id.chat_messages);
        assertTrue("Alice does not see the photo", TestApp.await(() -> { Chats.frame(); return receivedPhoto(aliceMessages) != null; }));
        String id = receivedPhoto(aliceMessages).getId();
        // Seen in the list but not opened, it stays past its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Chats.frame();
        assertNotNull("it burns unopened", receivedPhoto(aliceMessages));

        // Alice taps it (the frame that lies over the image takes the tap): the viewer opens it,
        // and its time runs from then.
        ViewGroup bubble = (ViewGroup) aliceChat.findViewById(R.id.attachment_image).getParent();
        for (int i = 0; i < bubble.getChildCount(); i++) {
            if (bubble.getChildAt(i).hasOnClickListeners()) {
                TestApp.click(bubble.getChildAt(i));
                break;
            }
        }
        Activity viewer = TestApp.follow(aliceChat);
        assertTrue(viewer instanceof ImageViewerActivity);
        viewer.finish();
        Chats.frame();
        assertTrue("it does not start burning", TestApp.await(() -> { Chats.frame(); return receivedPhoto(aliceMessages).hasExpirationTime(); }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Chats.frame();
        assertNull("it stays in Alice's chat", receivedPhoto(aliceMessages));
        assertTrue("it stays in Alice's storage", TestApp.await(() -> !stored(id)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingImagesTurnedOffInTheSettingsApplies() throws Exception {
        String[] ids = Chats.friends(server, "alice14", "bob14");
        DashboardActivity bobChat = (DashboardActivity) Chats.openNewChat("Alice");
        String conversationId = Chats.conversations().get(0).getId();
        choose(bobChat, "1 minute");
        assertTrue("Bob's chat has no timer", TestApp.await(() -> Integer.valueOf(60).equals(Chats.conversations().get(0).getBurnOnReadTime())));

        // Alice, on Wi-Fi, has the chat open when Bob's photo comes in: it is fetched at once, and she may share it.
        shadowOf(Chats.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Chats.show(ids[0]);
        assertTrue("Alice's chat has no timer", TestApp.await(() -> Chats.conversations().size() == 1
                && Integer.valueOf(60).equals(Chats.conversations().get(0).getBurnOnReadTime())));
        FragmentActivity aliceChat = Chats.open(conversationId);
        AttachmentJobsTest.send(bobChat, AttachmentJobsTest.photo(bobChat), "image/png", "");
        assertTrue("Alice does not see the photo", TestApp.await(() -> { Chats.frame(); return aliceChat.findViewById(R.id.attachment_image) != null; }));
        aliceChat.finish();
        assertTrue("a burning photo of his cannot be shared", TestApp.await(() -> sharable(conversationId)));

        // Bob turns sharing of images and videos off in his chat's settings.
        Chats.show(ids[1]);
        turnOff(Chats.open(conversationId), "Share images and videos");
        Chats.show(ids[0]);
        assertTrue("his burning photo can still be shared", TestApp.await(() -> !sharable(conversationId)));
    }

    /** Whether the context menu of the photo, in the chat opened anew, offers to share it. */
    private static boolean sharable(String conversationId) {
        try {
            FragmentActivity chat = Chats.open(conversationId);
            assertTrue("the photo is gone", TestApp.await(() -> { Chats.frame(); return chat.findViewById(R.id.attachment_image) != null; }));
            Dialog menu = Chats.menuOn(chat.findViewById(R.id.attachment_image));
            boolean offered = offers(menu, "Share");
            menu.dismiss();
            chat.finish();
            Chats.frame();
            return offered;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
