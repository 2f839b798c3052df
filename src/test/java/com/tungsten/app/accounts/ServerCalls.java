package com.tungsten.app.accounts;

import static org.junit.Assert.assertEquals;

import com.evnevik.stubserver.MessagingServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Another user's device: signs a profile up straight on the stand-in server. */
final class ServerCalls {
    private ServerCalls() {
    }

    static void signUp(MessagingServer server, String name, String handle, String phone) throws IOException {
        post(server, "one_time_pass_code_signups", "{\"profile\":{\"name\":\"" + name + "\",\"handle\":\"" + handle
                + "\",\"phone_number\":\"" + phone + "\"}}");
        post(server, "one_time_pass_code_activations", "{\"profile\":{\"phone_number\":\"" + phone
                + "\"},\"one_time_pass_code\":{\"value\":\"" + server.lastCode(phone)
                + "\"},\"authenticated_device\":{\"sdk_id\":\"other\",\"device_type\":\"phone\"}}");
    }

    static void signUpAnonymous(MessagingServer server, String name, String handle, String password) throws IOException {
        post(server, "password_code_signups", "{\"profile\":{\"name\":\"" + name + "\",\"handle\":\"" + handle
                + "\"},\"user\":{\"password\":\"" + password + "\",\"password_confirmation\":\"" + password
                + "\"},\"authenticated_device\":{\"sdk_id\":\"other\",\"device_type\":\"phone\"}}");
    }

    private static void post(MessagingServer server, String path, String params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"cmd\":\"" + path + "\",\"cmd_id\":\"1\",\"params\":" + params + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, connection.getResponseCode() / 100 * 100);
        connection.disconnect();
    }
}
