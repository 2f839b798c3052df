/*
 * Stand-in for the messaging server the app talks to, which can't be had: a small working
 * replacement for tests and runs, on 127.0.0.1. It keeps its state in memory (accounts, profiles,
 * contacts, contact requests, conversations, devices, init-key bundles, messages, events, mutes,
 * push tokens, blobs) and serves what the app's Retrofit interfaces (the *Api.java files under com/evnevik/data)
 * and its socket client (data/network/websocket, data/messaging) ask for:
 * - REST over the JDK's HTTP server (com.sun.net.httpserver), JSON by Jackson, authenticated by the
 *   ticket[token] and profile_id query parameters; the same server is the website (latest.json),
 *   the pre-signed blob store (/blobs/...) and the sticker pack store (/sticker_packs/{id});
 * - the Action-Cable-style socket (welcome, subscribe to ApiChannel, ping/pong, commands and
 *   replies with original_cmd_id and status_code) over Java-WebSocket, at <wsUrl>/ws.
 *
 * Start it in-process with MessagingServer.start() (free ports; it also sets the system properties
 * server.api.url, server.ws.url and server.website.url), or alone with main(). The one-time codes it
 * "sends" are printed on stdout and read back with lastCode(phone).
 */
package com.evnevik.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MessagingServer {
    private static volatile MessagingServer running;
    /** The API protocol of a request that names none (the REST calls). */
    private static final int PROTOCOL = 7;
    private volatile int minimumProtocol;

    private final HttpServer http;
    private final Socket socket;
    private final ServerState state;
    private final ScheduledExecutorService pinger;
    private final String apiUrl;
    private final String wsUrl;

    private MessagingServer(int httpPort, int wsPort) throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        apiUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new ServerState(apiUrl);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(daemon("stub-server-http")));
        socket = new Socket(new InetSocketAddress("127.0.0.1", wsPort));
        socket.setReuseAddr(true);
        state.setPusher(socket::push);
        socket.start();
        socket.started.await(10, TimeUnit.SECONDS);
        wsUrl = "ws://127.0.0.1:" + socket.getPort();
        http.start();
        pinger = Executors.newSingleThreadScheduledExecutor(daemon("stub-server-ping"));
        pinger.scheduleAtFixedRate(socket::ping, 3, 3, TimeUnit.SECONDS);
    }

    /** Starts a server on free ports of 127.0.0.1 and points the server.* system properties at it. */
    public static MessagingServer start() {
        try {
            MessagingServer server = new MessagingServer(0, 0);
            System.setProperty("server.api.url", server.apiUrl);
            System.setProperty("server.ws.url", server.wsUrl);
            System.setProperty("server.website.url", server.apiUrl);
            running = server;
            System.out.println("MessagingServer: api " + server.apiUrl + ", socket " + server.wsUrl);
            return server;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("Cannot start the messaging server", e);
        }
    }

    /** The server start() started last, or null. */
    public static MessagingServer running() {
        return running;
    }

    /** Runs the server alone until the process ends: MessagingServer [httpPort [wsPort]]. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        MessagingServer server = new MessagingServer(httpPort, wsPort);
        running = server;
        System.out.println("MessagingServer: api " + server.apiUrl + ", socket " + server.wsUrl);
        Thread.currentThread().join();
    }

    public String apiUrl() {
        return apiUrl;
    }

    /** The socket base URL; the app adds the /ws path segment. */
    public String wsUrl() {
        return wsUrl;
    }

    public String websiteUrl() {
        return apiUrl;
    }

    /** The one-time code last sent to the phone number, or null. */
    public String lastCode(String phoneNumber) {
        return state.lastCode(phoneNumber);
    }

    /** From now on requests of an older API protocol than this are refused as unsupported. */
    public void requireProtocol(int minimum) {
        minimumProtocol = minimum;
    }

    /** What latest.json tells the update check. */
    public void publishLatestVersion(String versionName, int versionCode) {
        synchronized (state) {
            state.latestVersion = Json.obj().put("version_name", versionName).put("version_code", versionCode);
        }
    }

    /** What was uploaded to the blob store, as stored (null for a blob presigned but not uploaded). */
    public List<byte[]> blobs() {
        synchronized (state) {
            List<byte[]> out = new java.util.ArrayList<>();
            for (ServerState.Blob blob : state.blobs.values()) {
                out.add(blob.bytes == null ? null : blob.bytes.clone());
            }
            return out;
        }
    }

    /** How many messages the conversation holds. */
    public int messageCount(String conversationId) {
        synchronized (state) {
            int count = 0;
            for (ServerState.Message message : state.messages.values()) {
                if (conversationId.equals(message.conversationId)) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Puts a sticker pack file where GET /sticker_packs/{id} serves it. */
    public void publishStickerPack(String id, byte[] pack) {
        synchronized (state) {
            state.stickerPacks.put(id, pack.clone());
        }
    }

    /** The push tokens the profile's devices registered (null for a device without one). */
    public List<String> pushTokens(String profileId) {
        synchronized (state) {
            List<String> tokens = new java.util.ArrayList<>();
            for (ServerState.Device device : state.devices.values()) {
                if (device.profileId.equals(profileId)) {
                    tokens.add(device.pushToken);
                }
            }
            return tokens;
        }
    }

    /** The conversation's name and its members' ids ("name: id, id"), or null if there is none. */
    public String conversation(String id) {
        synchronized (state) {
            ServerState.Conversation conversation = state.conversations.get(id);
            return conversation == null ? null : conversation.name + ": " + String.join(", ", conversation.members);
        }
    }

    /** The public ids of the one-time keys the server holds for the profile's devices. */
    public List<String> oneTimeKeyIds(String profileId) {
        synchronized (state) {
            List<String> ids = new java.util.ArrayList<>();
            for (ServerState.Device device : state.devices.values()) {
                if (device.profileId.equals(profileId)) {
                    for (JsonNode key : device.oneTimeKeys) {
                        ids.add(key.path("public_id").asText());
                    }
                }
            }
            return ids;
        }
    }

    /** How many messages sent to the profile's devices they have not acknowledged yet. */
    public int unackedMessages(String profileId) {
        synchronized (state) {
            int count = 0;
            for (ServerState.Message message : state.messages.values()) {
                for (ServerState.Device device : state.devices.values()) {
                    if (device.profileId.equals(profileId) && message.keys.containsKey(device.multicastId)
                            && !message.ackedBy.contains(device.id)) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    /** Whether a device of the profile has a socket subscribed to the channel. */
    public boolean isOnline(String profileId) {
        for (String deviceId : devicesOf(profileId)) {
            if (!socket.subscribed.getOrDefault(deviceId, Collections.emptySet()).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** How many pongs the profile's devices answered the server's pings with. */
    public int pongs(String profileId) {
        int count = 0;
        for (String deviceId : devicesOf(profileId)) {
            count += socket.pongs.getOrDefault(deviceId, 0);
        }
        return count;
    }

    /** Drops the sockets of the profile's devices, as a network failure would. */
    public void dropConnections(String profileId) {
        for (String deviceId : devicesOf(profileId)) {
            for (WebSocket connection : socket.subscribed.getOrDefault(deviceId, Collections.emptySet())) {
                connection.closeConnection(1006, "dropped");
            }
        }
    }

    /**
     * Loses the acknowledgements of the profile's devices, as when the connection drops before they
     * reach the server: it hands those messages out again on the next subscribe and diff sync.
     */
    public void loseAcknowledgements(String profileId) {
        List<String> devices = devicesOf(profileId);
        synchronized (state) {
            for (ServerState.Message message : state.messages.values()) {
                message.ackedBy.removeAll(devices);
                message.pushedTo.removeAll(devices);
            }
        }
    }

    private List<String> devicesOf(String profileId) {
        synchronized (state) {
            List<String> ids = new java.util.ArrayList<>();
            for (ServerState.Device device : state.devices.values()) {
                if (device.profileId.equals(profileId)) {
                    ids.add(device.id);
                }
            }
            return ids;
        }
    }

    public void stop() {
        pinger.shutdownNow();
        http.stop(0);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (running == this) {
            running = null;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Request {
        final String method;
        final String[] path;
        final Map<String, String> query;
        final byte[] body;

        Request(String method, String[] path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        JsonNode json() {
            return Json.parse(new String(body, StandardCharsets.UTF_8));
        }

        /** The params of a {cmd, cmd_id, params} body. */
        JsonNode params() {
            JsonNode params = json().get("params");
            return params == null ? Json.obj() : params;
        }

        String query(String key) {
            return query.get(key);
        }

        int page() {
            String page = query.get("page[number]");
            return page == null ? 1 : Integer.parseInt(page);
        }

        boolean is(String method, int length, String first) {
            return this.method.equals(method) && path.length == length && path[0].equals(first);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange.getRequestMethod(), segments(exchange.getRequestURI().getRawPath()),
                    parseQuery(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()));
            checkProtocol(request.query("ticket[tungsten_api_protocol]"));
            Object reply = route(request);
            if (reply instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) reply);
            } else if (reply instanceof JsonNode) {
                send(exchange, 200, "application/json", Json.write((JsonNode) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 204, null, null);
            }
        } catch (ApiError error) {
            sendError(exchange, error);
        } catch (NumberFormatException error) {
            sendError(exchange, ApiError.invalid("invalid-request-query", "query", "A number is not valid"));
        } catch (RuntimeException error) {
            error.printStackTrace();
            send(exchange, 500, "application/json", "{\"message\":\"internal error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Refuses a client whose API protocol the server no longer serves; such a client must be updated. */
    private void checkProtocol(String declared) {
        int protocol = declared == null ? PROTOCOL : Integer.parseInt(declared);
        if (protocol < minimumProtocol) {
            throw ApiError.invalid("tungsten_api_protocol_unsupported", "tungsten_api_protocol",
                    "API protocol " + protocol + " is not supported anymore");
        }
    }

    /** The REST calls of the app's *Api interfaces, the website and the stores. */
    private Object route(Request r) {
        String[] p = r.path;
        // Calls made before there is a session.
        if (r.is("POST", 1, "one_time_pass_code_signups")) {
            state.oneTimeCodeSignup(r.params());
            return null;
        }
        if (r.is("POST", 1, "one_time_pass_code_sessions")) {
            state.oneTimeCodeSession(r.params());
            return null;
        }
        if (r.is("POST", 1, "one_time_pass_code_activations")) {
            return reply(r, state.activateOneTimeCode(r.params()));
        }
        if (r.is("POST", 1, "password_code_signups")) {
            return reply(r, state.passwordSignup(r.params()));
        }
        if (r.is("POST", 1, "password_code_sessions")) {
            return reply(r, state.passwordSession(r.params()));
        }
        if (r.is("GET", 2, "profile_handles")) {
            state.checkHandle(p[1]);
            return null;
        }
        // The website, the blob store and the sticker packs.
        if (r.method.equals("GET") && p.length > 0 && p[p.length - 1].equals("latest.json")) {
            synchronized (state) {
                if (state.latestVersion == null) {
                    throw ApiError.notFound("latest.json");
                }
                return state.latestVersion.deepCopy();
            }
        }
        if (r.is("PUT", 2, "blobs")) {
            state.putBlob(p[1], r.query("signature"), r.body);
            return null;
        }
        if (r.is("GET", 2, "blobs")) {
            return state.getBlob(p[1], r.query("signature"));
        }
        if (r.is("GET", 2, "sticker_packs")) {
            synchronized (state) {
                byte[] pack = state.stickerPacks.get(p[1]);
                if (pack == null) {
                    throw ApiError.notFound("Sticker pack");
                }
                return pack.clone();
            }
        }

        ServerState.Device device = state.authenticate(r.query("ticket[token]"), r.query("profile_id"));
        if (r.is("GET", 1, "profiles")) {
            return paged(r, "true".equals(r.query("search[with_unread_messages_count]"))
                    ? state.ownProfilesWithUnread(device) : state.lookupProfiles(device, r.query("handle")));
        }
        if (r.is("PATCH", 2, "profiles")) {
            return reply(r, state.updateProfile(device, p[1], r.params()));
        }
        if (r.is("DELETE", 2, "profiles")) {
            state.deleteProfile(device, p[1]);
            return null;
        }
        if (r.is("PATCH", 1, "password_code")) {
            state.changePassword(device, r.params());
            return null;
        }
        if (r.is("DELETE", 2, "devices") && p[1].equals("logout")) {
            state.deleteDevice(device, device.id);
            return null;
        }
        if (r.is("DELETE", 2, "devices")) {
            state.deleteDevice(device, p[1]);
            return null;
        }
        if (r.is("GET", 1, "devices")) {
            return paged(r, state.listDevices(device));
        }
        if (r.is("POST", 1, "events")) {
            state.createEvent(device, r.json());
            return null;
        }
        if (r.is("GET", 1, "events")) {
            return paged(r, state.pendingEvents(device));
        }
        if (r.is("POST", 1, "batch_event_acknowledgements")) {
            state.ackEvents(device, r.params());
            return null;
        }
        if (r.is("POST", 1, "batch_message_acknowledgements")) {
            state.ackMessages(device, r.params());
            return null;
        }
        if (r.is("GET", 1, "all")) {
            String newerThan = r.query("search[newer_than]");
            return state.diff(device, r.page(), newerThan == null ? 0 : (long) Double.parseDouble(newerThan),
                    "true".equals(r.query("search[unacked_only]")));
        }
        if (r.is("GET", 2, "messages")) {
            return reply(r, state.getMessage(device, p[1]));
        }
        if (r.is("GET", 1, "contact_requests")) {
            return paged(r, state.listContactRequests(device));
        }
        if (r.is("GET", 1, "contacts")) {
            return paged(r, state.listContacts(device, r.query("search[query]")));
        }
        if (r.is("POST", 1, "contacts")) {
            return reply(r, state.linkContact(device, r.params()));
        }
        if (r.is("DELETE", 2, "contacts")) {
            state.unlinkContact(device, p[1]);
            return null;
        }
        if (r.is("POST", 1, "hashed_address_book")) {
            state.hashedAddressBook(device, r.params());
            return null;
        }
        if (r.is("POST", 2, "storage_service") && p[1].equals("presigned_url")) {
            return reply(r, state.presign(device, r.params(), false));
        }
        if (r.is("POST", 2, "storage_service") && p[1].equals("presigned_public_url")) {
            return reply(r, state.presign(device, r.params(), true));
        }
        if (r.is("POST", 1, "push_token")) {
            state.setPushToken(device, Json.text(r.params(), "push_token", "value"));
            return null;
        }
        if (r.is("DELETE", 1, "push_token")) {
            state.setPushToken(device, null);
            return null;
        }
        if (r.is("PATCH", 2, "muted_conversations")) {
            return reply(r, state.muteConversation(device, p[1], r.params()));
        }
        if (r.is("DELETE", 2, "muted_conversations")) {
            state.unmuteConversation(device, p[1]);
            return null;
        }
        if (r.is("PATCH", 2, "muted_profiles")) {
            return reply(r, state.muteProfile(device, p[1], r.params()));
        }
        if (r.is("DELETE", 2, "muted_profiles")) {
            state.unmuteProfile(device, p[1]);
            return null;
        }
        if (r.is("GET", 1, "notifications")) {
            String newerThan = r.query("search[newer_than]");
            return paged(r, state.listNotifications(device, newerThan == null ? 0 : Double.parseDouble(newerThan)));
        }
        if (r.is("GET", 1, "conversations")) {
            return paged(r, state.listConversations(device));
        }
        if (r.is("POST", 1, "conversations")) {
            return reply(r, state.createConversation(device, r.params()));
        }
        if (r.is("GET", 2, "conversations")) {
            return reply(r, state.getConversation(device, p[1]));
        }
        if (r.is("PATCH", 2, "conversations")) {
            state.updateConversation(device, p[1], r.params());
            return null;
        }
        if (r.is("DELETE", 2, "conversations")) {
            state.deleteConversation(device, p[1]);
            return null;
        }
        if (r.is("PATCH", 1, "initkeys_bundles")) {
            state.uploadBundle(device, r.params());
            return null;
        }
        throw ApiError.notFound(r.method + " " + String.join("/", p));
    }

    /** A {cmd, cmd_id, original_cmd, original_cmd_id, status_code, params} answer to a command body. */
    private static ObjectNode reply(Request request, ObjectNode params) {
        JsonNode body = request.body.length == 0 ? Json.obj() : request.json();
        ObjectNode reply = Json.obj()
                .put("cmd", request.path[0])
                .put("cmd_id", UUID.randomUUID().toString())
                .put("original_cmd", Json.text(body, "cmd"))
                .put("original_cmd_id", Json.text(body, "cmd_id"))
                .put("status_code", 200);
        reply.set("params", params);
        return reply;
    }

    /** One page of {data: [{cmd, params}], meta}. */
    private static ObjectNode paged(Request request, List<ObjectNode> items) {
        int page = Math.max(request.page(), 1);
        ObjectNode out = Json.obj();
        ArrayNode data = out.putArray("data");
        int from = (page - 1) * ServerState.PAGE_SIZE;
        for (int i = from; i < Math.min(items.size(), from + ServerState.PAGE_SIZE); i++) {
            ObjectNode item = data.addObject().put("cmd", request.path[0]).put("status_code", 200);
            item.set("params", items.get(i));
        }
        out.set("meta", ServerState.meta(page, items.size()));
        return out;
    }

    private static void sendError(HttpExchange exchange, ApiError error) throws IOException {
        if (error.status == 401) {
            send(exchange, 401, null, null);
            return;
        }
        ObjectNode body = Json.obj().put("status_code", error.status);
        if (error.code != null) {
            body.set("params", error.params());
        } else {
            body.put("message", error.getMessage());
        }
        send(exchange, error.status, "application/json", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String[] segments(String rawPath) {
        String trimmed = rawPath == null ? "" : rawPath.replaceAll("^/+|/+$", "");
        if (trimmed.isEmpty()) {
            return new String[0];
        }
        String[] parts = trimmed.split("/+");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = decode(parts[i]);
        }
        return parts;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            query.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    // ---------------------------------------------------------------- socket

    /** The socket: one connection per device ticket; frames follow the app's channel protocol. */
    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        /** Device id to its subscribed connections. */
        private final Map<String, Set<WebSocket>> subscribed = new ConcurrentHashMap<>();
        /** Device id to the number of pongs it answered the pings with. */
        private final Map<String, Integer> pongs = new ConcurrentHashMap<>();

        Socket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket connection, ClientHandshake handshake) {
            String descriptor = handshake.getResourceDescriptor();
            int mark = descriptor.indexOf('?');
            String path = mark < 0 ? descriptor : descriptor.substring(0, mark);
            Map<String, String> query = parseQuery(mark < 0 ? null : descriptor.substring(mark + 1));
            ServerState.Device device = state.deviceByToken(query.get("ticket[token]"));
            if (device == null || !path.replaceAll("/+$", "").endsWith("/ws")) {
                connection.close(1008, "unauthorized");
                return;
            }
            connection.setAttachment(device.id);
            connection.send("{\"type\":\"welcome\"}");
        }

        @Override
        public void onMessage(WebSocket connection, String text) {
            String deviceId = connection.getAttachment();
            if (deviceId == null) {
                return;
            }
            JsonNode frame;
            try {
                frame = Json.MAPPER.readTree(text);
            } catch (IOException e) {
                return;
            }
            String identifier = Json.text(frame, "identifier");
            String channel = identifier == null ? null : Json.text(Json.parse(identifier), "channel");
            if (!"ApiChannel".equals(channel)) {
                return;
            }
            // Only subscribe and message commands are acted on, and any other command, unsubscribe
            // included, is ignored. Action Cable's unsubscribe ends the subscription, but here the
            // connection stays in subscribed until it closes.
            String command = Json.text(frame, "command");
            // Action Cable refuses a second subscribe to an identifier the connection already
            // holds, but this stub confirms every subscribe. The set's add is true only the first
            // time for a connection, so only that first subscribe marks the device online and
            // calls flush.
            if ("subscribe".equals(command)) {
                connection.send(Json.write(Json.obj().put("identifier", identifier).put("type", "confirm_subscription")));
                if (subscribed.computeIfAbsent(deviceId, id -> ConcurrentHashMap.newKeySet()).add(connection)) {
                    state.setOnline(deviceId, true);
                    state.flush(deviceId);
                }
            } else if ("message".equals(command)) {
                handleCommand(connection, deviceId, Json.parse(Json.text(frame, "data")));
            }
        }

        /** A {cmd, cmd_id, params} command; every command but pong gets a reply. */
        private void handleCommand(WebSocket connection, String deviceId, JsonNode command) {
            String name = Json.text(command, "cmd");
            if ("pong".equals(name)) {
                pongs.merge(deviceId, 1, Integer::sum);
            }
            if (name == null || "pong".equals(name)) {
                return;
            }
            JsonNode params = command.has("params") ? command.get("params") : Json.obj();
            ObjectNode reply = Json.obj()
                    .put("cmd", "response")
                    .put("cmd_id", UUID.randomUUID().toString())
                    .put("original_cmd", name)
                    .put("original_cmd_id", Json.text(command, "cmd_id"));
            try {
                ServerState.Device device;
                synchronized (state) {
                    device = state.devices.get(deviceId);
                }
                if (device == null) {
                    throw ApiError.unauthorized();
                }
                ObjectNode result;
                switch (name) {
                    case "message":
                        result = state.sendMessage(device, params);
                        break;
                    case "message_ack":
                        state.ackMessage(device, params);
                        result = Json.obj().put("message_id", Json.text(params, "message_id"));
                        break;
                    case "conversation_read":
                        state.conversationRead(device, params);
                        result = Json.obj();
                        break;
                    case "update_writing_status":
                        state.writingStatus(device, params);
                        result = Json.obj();
                        break;
                    case "list_initkeys":
                        result = state.listInitKeys(device, params);
                        break;
                    default:
                        throw ApiError.notFound("Command " + name);
                }
                reply.put("status_code", 200);
                reply.set("params", result);
            } catch (ApiError error) {
                reply.put("status_code", error.status);
                reply.set("params", error.code != null ? error.params() : Json.obj().put("message", error.getMessage()));
            }
            send(connection, reply);
        }

        /** False when the connection is closed, or closes while sending. */
        private boolean send(WebSocket connection, ObjectNode message) {
            ObjectNode frame = Json.obj().put("identifier", "{\"channel\":\"ApiChannel\"}");
            frame.set("message", message);
            try {
                if (connection.isOpen()) {
                    connection.send(Json.write(frame));
                    return true;
                }
            } catch (org.java_websocket.exceptions.WebsocketNotConnectedException closing) {
                // The device gets it with its next diff sync.
            }
            return false;
        }

        /** ServerState.Pusher: true when the device has a subscribed socket. */
        boolean push(String deviceId, ObjectNode message) {
            boolean sent = false;
            for (WebSocket connection : subscribed.getOrDefault(deviceId, Collections.emptySet())) {
                if (send(connection, message)) {
                    sent = true;
                }
            }
            return sent;
        }

        void ping() {
            String ping = "{\"type\":\"ping\",\"message\":" + System.currentTimeMillis() / 1000 + "}";
            for (WebSocket connection : getConnections()) {
                if (connection.isOpen()) {
                    connection.send(ping);
                }
            }
        }

        @Override
        public void onClose(WebSocket connection, int code, String reason, boolean remote) {
            String deviceId = connection.getAttachment();
            Set<WebSocket> connections = deviceId == null ? null : subscribed.get(deviceId);
            if (connections != null && connections.remove(connection) && connections.isEmpty()) {
                state.setOnline(deviceId, false);
            }
        }

        @Override
        public void onError(WebSocket connection, Exception error) {
            if (connection == null) {
                started.countDown();
            }
        }
    }
}
