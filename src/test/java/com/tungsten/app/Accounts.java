package com.tungsten.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnevik.TungstenApplication;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;
import com.evnevik.mvp.signup.setpassword.model.SetPasswordParams;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.stubserver.MessagingServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The people of the job tests: profiles signed up in this app through its own screens ({@link Own}),
 * and other people's devices ({@link Remote}) that talk to the stand-in server's REST calls directly,
 * as another copy of the app would.
 */
public final class Accounts {
    /** The password of every profile these helpers sign up, unless one is given. */
    public static final String PASSWORD = "Secret-pass-123";
    private static final ObjectMapper JSON = new ObjectMapper();
    /** The socket channel the app's commands go through. */
    private static final String CHANNEL = "{\"channel\":\"ApiChannel\"}";

    private Accounts() {
    }

    public static TungstenApplication app() {
        return (TungstenApplication) RuntimeEnvironment.getApplication();
    }

    /** The profile the app has open now. */
    public static ProfileComponent component() {
        ProfileComponent component = app().getAppComponent().getProfileComponentResolver().getProfileConnection();
        assertNotNull("no profile is open", component);
        return component;
    }

    /** The open profile as the app keeps it. */
    public static Profile own() {
        return component().getProfile().getActiveProfile().blockingGet();
    }

    /** A profile signed up in this app; the screen its sign-up opened is running. */
    public static final class Own {
        public final String profileId;
        public final ProfileComponent component;
        /** The screen the sign-up ended on. */
        public final ActivityController<? extends Activity> home;

        private Own(ActivityController<? extends Activity> home) {
            this.home = home;
            this.component = component();
            this.profileId = component.getProfile().getProfileList().blockingGet().getProfile().getId();
        }

        /** The user leaves the app: its screen stops, and after a while the app counts as in the background. */
        public void leaveApp() {
            home.pause().stop();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
    }

    /** Signs up an anonymous profile with {@link #PASSWORD} on the set-password screen; it becomes the open one. */
    public static Own signUp(String name, String handle) throws Exception {
        Intent intent = SignupSetPasswordActivity.companion.newIntent(app(), new SetPasswordParams(name, handle, null));
        ActivityController<SignupSetPasswordActivity> signup = Robolectric.buildActivity(SignupSetPasswordActivity.class, intent).setup();
        TestApp.idle();
        Activity activity = signup.get();
        TestApp.type(activity, R.id.password, PASSWORD);
        TestApp.type(activity, R.id.password_confirmation, PASSWORD);
        TestApp.click(activity, R.id.password_continue_button);
        Own own = new Own(open(TestApp.awaitStarted(activity)));
        signup.pause().stop();
        return own;
    }

    /**
     * Signs up a public profile with a phone number (in Germany) through the app's screens, from the
     * launcher on, with the code the server sent by SMS.
     */
    public static Own signUpWithPhone(MessagingServer server, String name, String number) throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity guide = TestApp.follow(TestApp.launch(launch));
        tap(guide, app().getString(R.string.onboarding__sign_up_button));
        Activity choose = TestApp.follow(guide);
        tap(choose, "Create a public profile");
        Activity create = TestApp.follow(choose);
        TestApp.type(fields(create).get(0), name);
        tap(create, "Continue");
        Activity phone = TestApp.follow(create);
        AutoCompleteTextView countries = (AutoCompleteTextView) shown(phone, AutoCompleteTextView.class).get(0);
        TestApp.type(countries, "Germ");
        TestApp.await(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 1
                && "Germany".equals(countries.getAdapter().getItem(0).toString()));
        countries.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TestApp.idle();
        TestApp.type(fields(phone).get(1), number);
        tap(phone, "Continue");
        Activity verify = TestApp.follow(phone);
        TestApp.type(fields(verify).get(0), server.lastCode("+49" + number));
        return new Own(open(TestApp.awaitStarted(verify)));
    }

    private static ActivityController<? extends Activity> open(Intent next) throws Exception {
        assertNotNull("the sign-up opened no screen", next);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        TestApp.idle();
        return controller;
    }

    private static List<View> shown(Activity activity, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static List<EditText> fields(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        for (View view : shown(activity, EditText.class)) {
            fields.add((EditText) view);
        }
        return fields;
    }

    /** Taps the shown view with this text (or the clickable row holding it). */
    private static void tap(Activity activity, String text) {
        for (View view : shown(activity, TextView.class)) {
            if (text.equalsIgnoreCase(((TextView) view).getText().toString())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                TestApp.click(target);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Someone's device: a session on the stand-in server, driven over its REST calls. */
    public static final class Remote {
        public final String handle;
        public final String profileId;
        public final String deviceId;
        public final String token;
        private final MessagingServer server;

        private Remote(MessagingServer server, String handle, JsonNode session) {
            this.server = server;
            this.handle = handle;
            this.profileId = session.at("/params/profile/id").asText();
            this.deviceId = session.at("/params/authenticated_device/id").asText();
            this.token = session.at("/params/authenticated_device/token").asText();
        }

        /** Adds the profile with this handle to the contacts. */
        public void addContact(String contactHandle) throws Exception {
            ObjectNode params = JSON.createObjectNode();
            params.putObject("profile").put("handle", contactHandle);
            call(server, "POST", "/contacts?" + auth(), command("contact", params));
        }

        /** Creates a group conversation with the given members and id. */
        public void createGroup(String id, String name, String... memberIds) throws Exception {
            ObjectNode params = JSON.createObjectNode();
            ObjectNode conversation = params.putObject("conversation").put("id", id).put("name", name).put("kind", "group_conversation");
            for (String memberId : memberIds) {
                conversation.withArray("profile_ids").add(memberId);
            }
            call(server, "POST", "/conversations?" + auth(), command("conversation", params));
        }

        /** Creates a group conversation with the given members and a new id, which it returns. */
        public String newGroup(String name, String... memberIds) throws Exception {
            String id = UUID.randomUUID().toString();
            createGroup(id, name, memberIds);
            return id;
        }

        /** Sends a contact_request_* event (created, accepted, removed...) between the two handles. */
        public void contactRequest(String type, String fromHandle, String toHandle) throws Exception {
            ObjectNode event = JSON.createObjectNode().put("version", 1).put("event_id", UUID.randomUUID().toString())
                    .put("event_type", type).put("generated_at", System.currentTimeMillis() / 1000.0);
            event.putObject("body").put("from_profile_handle", fromHandle).put("to_profile_handle", toHandle);
            call(server, "POST", "/events?" + auth(), event);
        }

        /** The contact requests this profile sent or got, as "handle status". */
        public List<String> requests() throws Exception {
            List<String> out = new ArrayList<>();
            for (JsonNode item : call(server, "GET", "/contact_requests?" + auth(), null).path("data")) {
                out.add(item.at("/params/profile/handle").asText() + " " + item.at("/params/profile/status").asText());
            }
            return out;
        }

        /** The handles of this profile's contacts. */
        public List<String> contacts() throws Exception {
            List<String> out = new ArrayList<>();
            for (JsonNode item : call(server, "GET", "/contacts?" + auth(), null).path("data")) {
                out.add(item.at("/params/profile/handle").asText());
            }
            return out;
        }

        /** The contacts, or none when the server can't be asked (for waiting loops). */
        public List<String> contactsOrEmpty() {
            try {
                return contacts();
            } catch (Exception e) {
                return Collections.emptyList();
            }
        }

        /** The HTTP status the server answers a GET of this device with. */
        public int status(String path) throws Exception {
            HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + path + "?" + auth()).openConnection();
            try {
                return http.getResponseCode();
            } finally {
                http.disconnect();
            }
        }

        /**
         * Writes to the profile over the socket, as this device's app does, in a new one-to-one
         * conversation, but with a key that no device can decrypt. Returns the conversation's id.
         */
        public String sendUndecryptable(String toProfileId) throws Exception {
            java.util.concurrent.BlockingQueue<JsonNode> replies = new java.util.concurrent.LinkedBlockingQueue<>();
            org.java_websocket.client.WebSocketClient socket = new org.java_websocket.client.WebSocketClient(
                    new java.net.URI(System.getProperty("server.ws.url") + "/ws?" + auth())) {
                @Override public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) { }
                @Override public void onMessage(String text) {
                    try {
                        JsonNode reply = JSON.readTree(text).path("message");
                        if ("response".equals(reply.path("cmd").asText())) {
                            replies.add(reply);
                        }
                    } catch (java.io.IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                @Override public void onClose(int code, String reason, boolean remote) { }
                @Override public void onError(Exception e) { }
            };
            socket.connectBlocking();
            socket.send(JSON.writeValueAsString(JSON.createObjectNode().put("command", "subscribe").put("identifier", CHANNEL)));
            ObjectNode lookup = JSON.createObjectNode();
            lookup.putArray("profile_ids").add(toProfileId);
            ObjectNode message = JSON.createObjectNode().put("id", UUID.randomUUID().toString())
                    .put("conversation_id", UUID.randomUUID().toString()).put("conversation_name", "")
                    .put("conversation_kind", "one_to_one_conversation")
                    .put("sent_at", System.currentTimeMillis()).put("initialization_vector", "AAAAAAAAAAAAAAAA").put("payload", "AAAA");
            message.putArray("recipient_ids").add(toProfileId);
            for (JsonNode bundle : socketCall(socket, replies, command("list_initkeys", lookup)).path("initkeys_bundles")) {
                message.withArray("message_keys_attributes").addObject()
                        .put("device_multicast_id", bundle.path("device_multicast_id").asText()).put("encrypted_value", "%%%");
            }
            ObjectNode params = JSON.createObjectNode();
            params.set("message", message);
            socketCall(socket, replies, command("message", params));
            socket.closeBlocking();
            return message.path("conversation_id").asText();
        }

        /** This device logs out (the server forgets it). */
        public void logOut() throws Exception {
            call(server, "DELETE", "/devices/logout?" + auth(), null);
        }

        private String auth() throws Exception {
            return "ticket%5Btoken%5D=" + URLEncoder.encode(token, "UTF-8") + "&profile_id=" + URLEncoder.encode(profileId, "UTF-8");
        }
    }

    /** Another person signs up on their device, anonymously, with a handle and a password. */
    public static Remote remoteSignUp(MessagingServer server, String name, String handle, String password) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle).put("name", name).put("searchable", true);
        params.putObject("user").put("password", password).put("password_confirmation", password);
        params.putObject("authenticated_device").put("device_type", "Tablet").put("sdk_id", "other-" + handle);
        return new Remote(server, handle, call(server, "POST", "/password_code_signups", command("password_code_signup", params)));
    }

    /** {@link #remoteSignUp(MessagingServer, String, String, String)} with {@link #PASSWORD}. */
    public static Remote remoteSignUp(MessagingServer server, String name, String handle) throws Exception {
        return remoteSignUp(server, name, handle, PASSWORD);
    }

    /** Another person signs up on their device with a phone number (full, with +), with the code the server "sends". */
    public static Remote remoteSignUpWithPhone(MessagingServer server, String name, String handle, String phone) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle).put("name", name).put("phone_number", phone);
        call(server, "POST", "/one_time_pass_code_signups", command("one_time_pass_code_signups", params));
        ObjectNode activation = JSON.createObjectNode();
        activation.putObject("profile").put("phone_number", phone);
        activation.putObject("one_time_pass_code").put("value", server.lastCode(phone));
        activation.putObject("authenticated_device").put("device_type", "phone").put("sdk_id", "other-" + handle);
        return new Remote(server, handle, call(server, "POST", "/one_time_pass_code_activations",
                command("one_time_pass_code_activations", activation)));
    }

    /** The profile logs in on another device of the given type; fails unless the server lets it in. */
    public static Remote remoteLogIn(MessagingServer server, String handle, String password, String deviceType) throws Exception {
        return new Remote(server, handle, call(server, "POST", "/password_code_sessions", logInCommand(handle, password, deviceType)));
    }

    /** The server's answer to a log-in on another device (its status_code is 200 on success, else the error's). */
    public static JsonNode logInAnswer(MessagingServer server, String handle, String password) throws Exception {
        return request(server, "POST", "/password_code_sessions", logInCommand(handle, password, "tablet")).body;
    }

    private static ObjectNode logInCommand(String handle, String password, String deviceType) {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle);
        params.putObject("user").put("password", password);
        params.putObject("authenticated_device").put("device_type", deviceType).put("sdk_id", deviceType + "-" + handle);
        return command("password_code_session", params);
    }

    private static ObjectNode command(String cmd, ObjectNode params) {
        ObjectNode body = JSON.createObjectNode().put("cmd", cmd).put("cmd_id", UUID.randomUUID().toString());
        body.set("params", params);
        return body;
    }

    /** A command over the socket; returns the params of its answer, failing unless that is a success. */
    private static JsonNode socketCall(org.java_websocket.client.WebSocketClient socket,
            java.util.concurrent.BlockingQueue<JsonNode> replies, ObjectNode command) throws Exception {
        socket.send(JSON.writeValueAsString(JSON.createObjectNode().put("command", "message")
                .put("identifier", CHANNEL).put("data", JSON.writeValueAsString(command))));
        JsonNode reply = replies.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull("no answer to " + command.path("cmd").asText(), reply);
        if (reply.path("status_code").asInt() != 200) {
            throw new IllegalStateException(command.path("cmd").asText() + " answered " + reply);
        }
        return reply.path("params");
    }

    /** A REST call; fails when the server answers with an error. */
    private static JsonNode call(MessagingServer server, String method, String path, JsonNode body) throws Exception {
        Answer answer = request(server, method, path, body);
        if (answer.status >= 400) {
            throw new IllegalStateException(method + " " + path + " answered " + answer.status + ": " + answer.body);
        }
        return answer.body;
    }

    private static final class Answer {
        final int status;
        final JsonNode body;

        Answer(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Answer request(MessagingServer server, String method, String path, JsonNode body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        try {
            http.setRequestMethod(method);
            http.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(JSON.writeValueAsBytes(body));
                }
            }
            int status = http.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
                if (in != null) {
                    in.transferTo(bytes);
                }
            }
            String text = bytes.toString(StandardCharsets.UTF_8);
            return new Answer(status, text.isEmpty() ? JSON.createObjectNode() : JSON.readTree(text));
        } finally {
            http.disconnect();
        }
    }
}
