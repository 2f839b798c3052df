package com.tungsten.app.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.tungsten.app.R;
import com.tungsten.app.TestApp;

import com.evnevik.stubserver.MessagingServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/** What the chat job tests share: profiles signed up through the app, switching between them, views by text. */
final class Chats {

    private static final String PASSWORD = "Secret-pass-123";
    private static final ObjectMapper JSON = new ObjectMapper();

    private Chats() {
    }

    static TungstenApplication app() {
        return (TungstenApplication) RuntimeEnvironment.getApplication();
    }

    /** Signs up an anonymous profile on the set-password screen; it becomes the shown profile. Returns its id. */
    static String signUp(String name, String handle) throws Exception {
        Activity activity = TestApp.launch(SignupSetPasswordActivity.companion.newIntent(app(),
                new SetPasswordParams(name, handle, null)));
        TestApp.type(activity, R.id.password, PASSWORD);
        TestApp.type(activity, R.id.password_confirmation, PASSWORD);
        TestApp.click(activity, R.id.password_continue_button);
        assertNotNull("the sign-up opened no dashboard", TestApp.awaitStarted(activity));
        return app().getAppComponent().getProfileComponentResolver().getProfileConnection()
                .getProfile().getProfileList().blockingGet().getProfile().getId();
    }

    /**
     * Alice and Bob signed up in this app, Bob shown: Bob adds Alice by her handle on the app's
     * screen and Alice accepts. Returns their ids, Alice's first.
     */
    static String[] friends(MessagingServer server, String alice, String bob) throws Exception {
        String aliceId = signUp("Alice", alice);
        String bobId = signUp("Bob", bob);
        Activity add = TestApp.launch(com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity.createIntent(app(),
                new com.evnevik.mvp.contacts.add.username.model.AddContactStateImpl()));
        first(add.getWindow().getDecorView(), EditText.class).setText(alice);
        clickText(add, "Add contact");
        TestApp.await(add::isFinishing);
        acceptOnOtherDevice(server, alice, bob);
        return new String[] {aliceId, bobId};
    }

    /** Makes the profile the shown one, as switching profiles does (the repository names it removeAccount). */
    static void show(String profileId) throws Exception {
        java.lang.reflect.Field f = app().getAppComponent().getClass().getDeclaredField("accountRepositoryProvider");
        f.setAccessible(true);
        ((com.evnevik.domain.account.AccountRepository) ((javax.inject.Provider<?>) f.get(app().getAppComponent())).get())
                .removeAccount(profileId);
    }

    /**
     * The profile accepts the contact request from its other device (a password session over the
     * server's REST calls): the contact-requests screen is the contact jobs' part.
     */
    static void acceptOnOtherDevice(MessagingServer server, String handle, String fromHandle) throws Exception {
        ObjectNode session = JSON.createObjectNode();
        session.putObject("profile").put("handle", handle);
        session.putObject("user").put("password", PASSWORD);
        session.putObject("authenticated_device").put("sdk_id", "other").put("device_type", "other");
        ObjectNode body = JSON.createObjectNode().put("cmd", "password_code_sessions").put("cmd_id", UUID.randomUUID().toString());
        body.set("params", session);
        JsonNode signedIn = call(server.apiUrl() + "/password_code_sessions", body);
        ObjectNode event = JSON.createObjectNode().put("event_type", "contact_request_accepted");
        event.putObject("body").put("from_profile_handle", fromHandle).put("to_profile_handle", handle);
        String auth = "?ticket%5Btoken%5D=" + URLEncoder.encode(signedIn.at("/params/authenticated_device/token").asText(), "UTF-8")
                + "&profile_id=" + URLEncoder.encode(signedIn.at("/params/profile/id").asText(), "UTF-8");
        call(server.apiUrl() + "/events" + auth, event);
        // The other device logs out again, so that messages are encrypted for the app's device alone.
        call(server.apiUrl() + "/devices/logout" + auth, null);
    }

    private static JsonNode call(String url, JsonNode body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(body == null ? "DELETE" : "POST");
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(JSON.writeValueAsBytes(body));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (status >= 400) {
            throw new IllegalStateException("POST " + url + " answered " + status + ": " + text);
        }
        return text.isEmpty() ? JSON.createObjectNode() : JSON.readTree(text);
    }


    /**
     * The shown profile picks the named contact on the new-chat screen; returns the dashboard with
     * the chat open and its input ready.
     */
    static androidx.fragment.app.FragmentActivity openNewChat(String name) throws Exception {
        Activity create = TestApp.launch(com.evnevik.mvp.chat.create.ChatCreateActivity.newIntent(app(),
                com.evnevik.mvp.chat.create.args.ChatCreationArgs.Mode.CREATE_CONVERSATION));
        clickText(create, name);
        first(create.findViewById(R.id.app_bar), TextView.class).performClick();
        androidx.fragment.app.FragmentActivity chat = (androidx.fragment.app.FragmentActivity) TestApp.follow(create);
        com.tungsten.app.background.EnqueuedWork.run(com.evnevik.mvp.chat.upload.CreateConversationOnBackendJobIntentService.class);
        EditText input = chat.findViewById(R.id.chat_message_input);
        assertTrue("the chat's input stays closed", TestApp.await(input::isEnabled));
        return chat;
    }

    /** Types the text into the open chat's input and presses send. */
    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        frame();
        chat.findViewById(R.id.chat_send_button).performClick();
        frame();
    }

    /**
     * Whether the chat list shows a sent message with the text (a reply's own text), or a sent
     * forwarded copy of it.
     */
    static boolean sent(androidx.recyclerview.widget.RecyclerView messages, String text, boolean forwarded) {
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?> adapter =
                (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<?>) messages.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getAdapterItem(i) instanceof com.evnevik.mvp.chat.view.message2.ChatMessageViewModel) {
                com.evnevik.mvp.chat.view.message2.ChatMessageViewModel message =
                        (com.evnevik.mvp.chat.view.message2.ChatMessageViewModel) adapter.getAdapterItem(i);
                String shown = message.isReply() ? message.getReplyText() : message.getDisplayMessage();
                if (text.equals(shown) && message.isForwarded() == forwarded
                        && message.getStatus() == com.evnevik.domain.conversations.models.MessageStatus.SENT) {
                    return true;
                }
            }
        }
        return false;
    }

    static TextView awaitText(Activity activity, String text) throws InterruptedException {
        TestApp.await(() -> { frame(); return TestApp.shownText(activity.getWindow().getDecorView(), text) != null; });
        return TestApp.shownText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    static void clickText(Activity activity, String text) throws InterruptedException {
        View view = awaitText(activity, text);
        assertNotNull("no shown text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " is disabled", view.isEnabled());
        view.performClick();
        frame();
    }

    /** Lets the main looper run a display frame, when data binding applies its pending changes. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The first shown view of the class, depth first. */
    static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root) && root.isShown()) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
