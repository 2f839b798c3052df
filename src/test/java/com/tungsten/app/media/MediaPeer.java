package com.tungsten.app.media;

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
import java.util.UUID;

/** The other person in a media job: an account on the stand-in server, driven over its REST calls. */
final class MediaPeer {
    private static final ObjectMapper JSON = new ObjectMapper();

    final String apiUrl;
    final String profileId;
    private final String token;

    private MediaPeer(String apiUrl, JsonNode session) {
        this.apiUrl = apiUrl;
        this.profileId = session.at("/params/profile/id").asText();
        this.token = session.at("/params/authenticated_device/token").asText();
    }

    static MediaPeer signUp(String apiUrl, String handle) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle).put("name", handle).put("searchable", true);
        params.putObject("user").put("password", "peer-secret-1").put("password_confirmation", "peer-secret-1");
        params.putObject("authenticated_device").put("device_type", "Tablet").put("sdk_id", handle);
        return new MediaPeer(apiUrl, call(apiUrl + "/password_code_signups", "POST", "password_code_signup", params));
    }

    /** Adds the profile with this handle to the contacts. */
    void addContact(String handle) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle);
        call(url("/contacts"), "POST", "contact", params);
    }

    /** Creates a group conversation with the given members and a new id, which it returns. */
    String createGroup(String name, String... memberIds) throws Exception {
        String id = UUID.randomUUID().toString();
        ObjectNode params = JSON.createObjectNode();
        ObjectNode conversation = params.putObject("conversation").put("id", id).put("name", name).put("kind", "group_conversation");
        for (String memberId : memberIds) {
            conversation.withArray("profile_ids").add(memberId);
        }
        call(url("/conversations"), "POST", "conversation", params);
        return id;
    }

    private String url(String path) throws Exception {
        return apiUrl + path + "?ticket%5Btoken%5D=" + URLEncoder.encode(token, "UTF-8") + "&profile_id=" + profileId;
    }

    private static JsonNode call(String url, String method, String cmd, ObjectNode params) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        ObjectNode body = JSON.createObjectNode().put("cmd", cmd).put("cmd_id", UUID.randomUUID().toString());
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
