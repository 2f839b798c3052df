package com.tungsten.app.contacts;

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
import java.util.UUID;

/**
 * The other person in a contact job: a second account on the stand-in server, driven over its REST
 * calls the way another copy of the app would (sign up, send or answer contact requests).
 */
final class OtherSide {
    private static final ObjectMapper JSON = new ObjectMapper();

    final String handle;
    final String id;
    private final MessagingServer server;
    private final String token;

    private OtherSide(MessagingServer server, String handle, JsonNode session) {
        this.server = server;
        this.handle = handle;
        this.id = session.at("/params/profile/id").asText();
        this.token = session.at("/params/authenticated_device/token").asText();
    }

    /** An anonymous account with a password. */
    static OtherSide signUp(MessagingServer server, String handle, String name) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle).put("name", name).put("searchable", true);
        params.putObject("user").put("password", "other-secret-1").put("password_confirmation", "other-secret-1");
        params.putObject("authenticated_device").put("sdk_id", "other").put("device_type", "other");
        return new OtherSide(server, handle, call(server, "POST", "/password_code_signups", command("password_code_signups", params)));
    }

    /** An account with a phone number, signed up with the code the server "sends". */
    static OtherSide signUpWithPhone(MessagingServer server, String handle, String name, String phone) throws Exception {
        ObjectNode params = JSON.createObjectNode();
        params.putObject("profile").put("handle", handle).put("name", name).put("phone_number", phone);
        call(server, "POST", "/one_time_pass_code_signups", command("one_time_pass_code_signups", params));
        ObjectNode activation = JSON.createObjectNode();
        activation.putObject("profile").put("phone_number", phone);
        activation.putObject("one_time_pass_code").put("value", server.lastCode(phone));
        activation.putObject("authenticated_device").put("sdk_id", "other").put("device_type", "other");
        return new OtherSide(server, handle, call(server, "POST", "/one_time_pass_code_activations",
                command("one_time_pass_code_activations", activation)));
    }

    /** Sends a contact_request_* event between this account and the given handle. */
    void contactRequest(String type, String fromHandle, String toHandle) throws Exception {
        ObjectNode event = JSON.createObjectNode().put("version", 1).put("event_id", UUID.randomUUID().toString())
                .put("event_type", type).put("generated_at", System.currentTimeMillis() / 1000.0);
        event.putObject("body").put("from_profile_handle", fromHandle).put("to_profile_handle", toHandle);
        call(server, "POST", "/events?" + auth(), event);
    }

    /** The contact requests this account sent or got, as "handle status". */
    java.util.List<String> requests() throws Exception {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonNode item : call(server, "GET", "/contact_requests?" + auth(), null).path("data")) {
            out.add(item.at("/params/profile/handle").asText() + " " + item.at("/params/profile/status").asText());
        }
        return out;
    }

    /** The handles of this account's contacts. */
    java.util.List<String> contacts() throws Exception {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonNode item : call(server, "GET", "/contacts?" + auth(), null).path("data")) {
            out.add(item.at("/params/profile/handle").asText());
        }
        return out;
    }

    /** The contacts, or none when the server can't be asked (for waiting loops). */
    java.util.List<String> contactsOrEmpty() {
        try {
            return contacts();
        } catch (Exception e) {
            return java.util.Collections.emptyList();
        }
    }

    private String auth() throws Exception {
        return "ticket%5Btoken%5D=" + enc(token) + "&profile_id=" + enc(id);
    }

    private static ObjectNode command(String cmd, ObjectNode params) {
        ObjectNode body = JSON.createObjectNode().put("cmd", cmd).put("cmd_id", UUID.randomUUID().toString());
        body.set("params", params);
        return body;
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static JsonNode call(MessagingServer server, String method, String path, JsonNode body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(JSON.writeValueAsBytes(body));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        String text = bytes.toString(StandardCharsets.UTF_8);
        if (status >= 400) {
            throw new IllegalStateException(method + " " + path + " answered " + status + ": " + text);
        }
        return text.isEmpty() ? JSON.createObjectNode() : JSON.readTree(text);
    }
}
