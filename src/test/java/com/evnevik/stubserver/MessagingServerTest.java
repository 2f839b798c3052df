package com.evnevik.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the stand-in server with calls shaped as the app's Api interfaces and socket client send
 * them: sign-up with a one-time code, password sign-up and log-in, and one message between two
 * devices over the socket.
 */
public class MessagingServerTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final MediaType TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final String CHANNEL = "{\"channel\": \"ApiChannel\"}";

    private final OkHttpClient client = new OkHttpClient();
    private MessagingServer server;

    @Before
    public void setUp() {
        server = MessagingServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signUpLogInAndExchangeOneMessage() throws Exception {
        // Alice signs up with her phone: the code the server "sent" activates her device.
        call("POST", "/one_time_pass_code_signups", null, command("one_time_pass_code_signup",
                "{\"profile\":{\"handle\":\"alice\",\"name\":\"Alice\",\"phone_number\":\"+15550001\"},"
                        + "\"authenticated_device\":{\"sdk_id\":\"sdk-a\",\"device_type\":\"Pixel\"}}"), 204);
        String code = server.lastCode("+15550001");
        assertNotNull(code);
        JsonNode alice = call("POST", "/one_time_pass_code_activations", null, command("activate_one_time_pass_code",
                "{\"profile\":{\"phone_number\":\"+15550001\"},\"one_time_pass_code\":{\"value\":\"" + code + "\"},"
                        + "\"authenticated_device\":{\"sdk_id\":\"sdk-a\",\"device_type\":\"Pixel\"}}"), 200).get("params");
        assertEquals("alice", alice.at("/profile/handle").asText());

        // Bob signs up anonymously with a password, then logs in with it on a second device.
        call("POST", "/password_code_signups", null, command("password_code_signup",
                "{\"user\":{\"password\":\"secret\",\"password_confirmation\":\"secret\"},"
                        + "\"profile\":{\"handle\":\"bob\",\"name\":\"Bob\",\"searchable\":false},"
                        + "\"authenticated_device\":{\"sdk_id\":\"sdk-b1\",\"device_type\":\"Tab\"}}"), 200);
        JsonNode bob = call("POST", "/password_code_sessions", null, command("create_password_code_session",
                "{\"profile\":{\"handle\":\"bob\"},\"user\":{\"password\":\"secret\"},"
                        + "\"authenticated_device\":{\"sdk_id\":\"sdk-b2\",\"device_type\":\"Phone\"}}"), 200).get("params");
        String bobId = bob.at("/profile/id").asText();
        String bobDevice = bob.at("/authenticated_device/multicast_id").asText();

        // Alice adds Bob by handle; both upload their key bundles.
        JsonNode contact = call("POST", "/contacts", alice, command("link_contact", "{\"profile\":{\"handle\":\"bob\"}}"), 200);
        assertEquals(bobId, contact.at("/params/profile/id").asText());
        uploadBundle(alice);
        uploadBundle(bob);

        Socket aliceSocket = connect(alice);
        Socket bobSocket = connect(bob);

        // Alice takes one of Bob's one-time keys, then sends him a message keyed for his device.
        JsonNode keys = aliceSocket.request("list_initkeys", "k1", "{\"profile_ids\":[\"" + bobId + "\"]}");
        assertEquals(200, keys.get("status_code").asInt());
        assertEquals(bobDevice, keys.at("/params/initkeys_bundles/0/device_multicast_id").asText());
        assertEquals("k-1", keys.at("/params/initkeys_bundles/0/initkeys_attributes/0/public_value").asText());

        JsonNode sent = aliceSocket.request("message", "conv-1", "{\"message\":{\"conversation_id\":\"conv-1\","
                + "\"conversation_kind\":\"one_to_one_conversation\",\"sent_at\":1700000000000.0,"
                + "\"initialization_vector\":\"iv\",\"payload\":\"c2VjcmV0/Kw==\",\"recipient_ids\":[\"" + bobId + "\"],"
                + "\"message_keys_attributes\":[{\"device_multicast_id\":\"" + bobDevice + "\",\"encrypted_value\":\"key/1\"}],"
                + "\"silent\":false}}");
        assertEquals(200, sent.get("status_code").asInt());
        assertEquals("conv-1", sent.at("/params/conversation_id").asText());
        String messageId = sent.at("/params/message_id").asText();

        JsonNode received = bobSocket.next("message");
        assertEquals(messageId, received.at("/params/message/id").asText());
        assertEquals("c2VjcmV0/Kw==", received.at("/params/message/payload").asText());
        assertEquals("key/1", received.at("/params/message/message_keys_attributes/0/encrypted_value").asText());
        assertEquals(alice.at("/profile/id").asText(), received.at("/params/message/sender_id").asText());

        JsonNode ack = bobSocket.request("message_ack", "a1", "{\"message_id\":\"" + messageId + "\",\"status\":200}");
        assertEquals(200, ack.get("status_code").asInt());
        JsonNode unacked = call("GET", "/all?page%5Bnumber%5D=1&search%5Bnewer_than%5D=0&search%5Bunacked_only%5D=true",
                bob, null, 200);
        assertEquals(0, unacked.at("/profiles/0/data/messages").size());

        aliceSocket.close();
        bobSocket.close();
    }

    private void uploadBundle(JsonNode session) throws IOException {
        call("PATCH", "/initkeys_bundles", session, command("update_initkeys_bundle",
                "{\"initkeys_bundle\":{\"signed_initkey_public_id\":\"1\",\"signed_initkey_public_value\":\"spk\","
                        + "\"signed_initkey_signature\":\"sig\",\"identity_key\":\"ik\",\"initkeys_attributes\":"
                        + "[{\"public_id\":1,\"public_value\":\"k-1\"},{\"public_id\":2,\"public_value\":\"k-2\"}]}}"), 204);
    }

    private static String command(String cmd, String params) {
        return "{\"cmd\":\"" + cmd + "\",\"cmd_id\":\"id-" + cmd + "\",\"params\":" + params + "}";
    }

    /** A REST call; a session adds ticket[token] and profile_id as the app's AuthInterceptor does. */
    private JsonNode call(String method, String path, JsonNode session, String body, int status) throws IOException {
        String url = server.apiUrl() + path;
        if (session != null) {
            url += (path.contains("?") ? "&" : "?") + "ticket[token]=" + session.at("/authenticated_device/token").asText()
                    + "&profile_id=" + session.at("/profile/id").asText();
        }
        Request request = new Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(TYPE, body)).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(path, status, response.code());
            String text = response.body().string();
            return text.isEmpty() ? JSON.createObjectNode() : JSON.readTree(text);
        }
    }

    /** Opens the socket as WebSocketUrlInterceptor addresses it and waits for the subscription. */
    private Socket connect(JsonNode session) throws Exception {
        Socket socket = new Socket();
        String url = server.wsUrl() + "/ws?ticket[token]=" + session.at("/authenticated_device/token").asText()
                + "&ticket[tungsten_api_protocol]=7";
        socket.webSocket = client.newWebSocket(new Request.Builder().url(url).build(), socket);
        assertEquals("{\"type\":\"welcome\"}", socket.frames.poll(5, TimeUnit.SECONDS));
        ObjectNode subscribe = JSON.createObjectNode().put("command", "subscribe").put("identifier", CHANNEL);
        socket.webSocket.send(JSON.writeValueAsString(subscribe));
        JsonNode confirmation = JSON.readTree(socket.frames.poll(5, TimeUnit.SECONDS));
        assertEquals("confirm_subscription", confirmation.get("type").asText());
        return socket;
    }

    private static final class Socket extends WebSocketListener {
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocket webSocket;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            frames.add(text);
        }

        /** Sends {cmd, cmd_id, params} inside a channel "message" frame and waits for its reply. */
        JsonNode request(String cmd, String cmdId, String params) throws Exception {
            String data = "{\"cmd\":\"" + cmd + "\",\"cmd_id\":\"" + cmdId + "\",\"params\":" + params + ",\"timestamp\":0}";
            ObjectNode frame = JSON.createObjectNode().put("command", "message").put("data", data).put("identifier", CHANNEL);
            // The app escapes forward slashes the same way (WebSocketClientWrapper.sendMessageRaw).
            webSocket.send(JSON.writeValueAsString(frame).replace("/", "\\\\\\/"));
            while (true) {
                JsonNode message = next(null);
                if (cmdId.equals(message.path("original_cmd_id").asText()) && cmd.equals(message.path("original_cmd").asText())) {
                    return message;
                }
            }
        }

        /** The next channel message, skipping pings and messages of other commands. */
        JsonNode next(String cmd) throws Exception {
            while (true) {
                String text = frames.poll(5, TimeUnit.SECONDS);
                assertNotNull("no frame", text);
                JsonNode frame = JSON.readTree(text);
                JsonNode message = frame.get("message");
                if (frame.has("identifier") && message != null && message.isObject()
                        && (cmd == null || cmd.equals(message.path("cmd").asText()))) {
                    assertTrue(message.has("params"));
                    return message;
                }
            }
        }

        void close() {
            webSocket.close(1000, "done");
        }
    }
}
