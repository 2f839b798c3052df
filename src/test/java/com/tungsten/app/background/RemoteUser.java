package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Someone else's device: another person (or the same person elsewhere) using the service, talking
 * to the stand-in server's REST calls directly, as the app's own calls do.
 */
final class RemoteUser {
    private static final ObjectMapper JSON = new ObjectMapper();

    final String apiUrl;
    final String profileId;
    final String token;

    private RemoteUser(String apiUrl, JsonNode session) {
        this.apiUrl = apiUrl;
        this.profileId = session.path("params").path("profile").path("id").asText();
        this.token = session.path("params").path("authenticated_device").path("token").asText();
    }

    /** Signs up with a handle and a password on a device of the given type. */
    static RemoteUser signUp(String apiUrl, String name, String handle, String password) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle).put("name", name);
        params.putObject("user").put("password", password).put("password_confirmation", password);
        params.putObject("authenticated_device").put("device_type", "Tablet").put("sdk_id", handle);
        return new RemoteUser(apiUrl, call(apiUrl + "/password_code_signups", "POST", "password_code_signup", params));
    }

    /** Logs in to an existing profile on another device of the given type. */
    static RemoteUser logIn(String apiUrl, String handle, String password, String deviceType) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle);
        params.putObject("user").put("password", password);
        params.putObject("authenticated_device").put("device_type", deviceType).put("sdk_id", deviceType);
        return new RemoteUser(apiUrl, call(apiUrl + "/password_code_sessions", "POST", "password_code_session", params));
    }

    /** Adds the profile with this handle to the contacts. */
    void addContact(String handle) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle);
        call(url("/contacts"), "POST", "contact", params);
    }

    /** Creates a group conversation with the given members and id. */
    void createGroup(String id, String name, String... memberIds) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        ObjectNode conversation = params.putObject("conversation").put("id", id).put("name", name).put("kind", "group_conversation");
        for (String memberId : memberIds) {
            conversation.withArray("profile_ids").add(memberId);
        }
        call(url("/conversations"), "POST", "conversation", params);
    }

    private String url(String path) throws Exception {
        return apiUrl + path + "?ticket%5Btoken%5D=" + URLEncoder.encode(token, "UTF-8") + "&profile_id=" + profileId;
    }

    private static JsonNode call(String url, String method, String cmd, ObjectNode params) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        ObjectNode body = JSON.createObjectNode().put("cmd", cmd).put("cmd_id", java.util.UUID.randomUUID().toString());
        body.set("params", params);
        try (OutputStream out = http.getOutputStream()) {
            out.write(JSON.writeValueAsBytes(body));
        }
        assertEquals(method + " " + url, 200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length == 0 ? JSON.createObjectNode() : JSON.readTree(new String(bytes, StandardCharsets.UTF_8));
        } finally {
            http.disconnect();
        }
    }
}
