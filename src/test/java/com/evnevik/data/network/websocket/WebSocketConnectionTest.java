package com.evnevik.data.network.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnevik.data.messaging.protocol.subscribe.SubscribeCommand;
import com.evnevik.data.network.websocket.serializer.JacksonSerializer;
import com.evnevik.domain.messaging.event.ConnectingMessagingEvent;
import com.evnevik.domain.messaging.event.IncomingDataMessagingEvent;
import com.evnevik.domain.messaging.event.MessagingEvent;
import com.evnevik.stubserver.MessagingServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.subscribers.TestSubscriber;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The realtime socket against the stand-in server: the welcome frame opens the connection and the
 * channel subscription the app sends is confirmed.
 */
public class WebSocketConnectionTest {

    private final OkHttpClient client = new OkHttpClient();
    private MessagingServer server;

    @Before
    public void startServer() {
        server = MessagingServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String deviceToken() throws Exception {
        String signup = "{\"cmd\":\"password_code_signup\",\"cmd_id\":\"c1\",\"params\":{"
                + "\"user\":{\"password\":\"secret\",\"password_confirmation\":\"secret\"},"
                + "\"profile\":{\"handle\":\"carol\",\"name\":\"Carol\",\"searchable\":false},"
                + "\"authenticated_device\":{\"sdk_id\":\"sdk-c\",\"device_type\":\"Phone\"}}}";
        Request request = new Request.Builder().url(server.apiUrl() + "/password_code_signups")
                .post(RequestBody.create(MediaType.parse("application/json"), signup)).build();
        try (Response response = client.newCall(request).execute()) {
            return new ObjectMapper().readTree(response.body().string())
                    .at("/params/authenticated_device/token").asText();
        }
    }

    @Test
    public void welcomeOpensTheConnectionAndTheSubscriptionIsConfirmed() throws Exception {
        String url = server.wsUrl() + "/ws?ticket[token]=" + deviceToken() + "&ticket[tungsten_api_protocol]=7";
        WebSocketConnection connection = new WebSocketConnection(client, url);

        TestSubscriber<MessagingEvent> events = connection.connect(url).test();
        events.awaitCount(1);
        assertTrue(events.values().get(0) instanceof ConnectingMessagingEvent);

        connection.send(new JacksonSerializer().toJson(new SubscribeCommand())).blockingAwait(5, TimeUnit.SECONDS);
        events.awaitCount(2);
        String reply = ((IncomingDataMessagingEvent) events.values().get(1)).getData();
        assertEquals("confirm_subscription", new ObjectMapper().readTree(reply).get("type").asText());

        connection.close();
    }
}
