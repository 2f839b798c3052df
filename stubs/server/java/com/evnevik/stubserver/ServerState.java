/*
 * Part of the stand-in messaging server (see MessagingServer): everything the server knows, in
 * memory, and the rules it applies. Every public method holds the instance lock; frames for the
 * socket go out through the Pusher given by MessagingServer.
 */
package com.evnevik.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ServerState {
    static final int PAGE_SIZE = 20;
    private static final Set<String> SETTING_EVENTS = new LinkedHashSet<>(java.util.Arrays.asList(
            "conversation_message_burn_on_read_time_updated", "conversation_copy_and_share_messages_setting_updated",
            "conversation_share_files_setting_updated", "conversation_share_images_and_videos_setting_updated"));

    /** Hands a socket message ({cmd, cmd_id, params, ...}) to a device's open sockets. */
    interface Pusher {
        /** Returns false when the device has no subscribed socket. */
        boolean push(String deviceId, ObjectNode message);
    }

    static final class Profile {
        String id;
        String userId;
        String handle;
        String name;
        String phone;
        String avatarUrl;
        long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
        long lastSeenAt = createdAt;
        boolean searchable = true;
        String status = "offline";
        String passwordSalt;
        String passwordHash;
        final Set<String> contacts = new LinkedHashSet<>();
        /** Muted profile or conversation id to the end in millis, -1 for ever. */
        final Map<String, Long> mutedProfiles = new HashMap<>();
        final Map<String, Long> mutedConversations = new HashMap<>();
    }

    static final class Device {
        String id;
        String profileId;
        String multicastId;
        String token;
        String sdkId;
        String deviceType;
        double createdAt = Json.nowSeconds();
        double lastSeenAt = createdAt;
        String pushToken;
        ObjectNode bundle;
        final List<JsonNode> oneTimeKeys = new ArrayList<>();
    }

    static final class Conversation {
        String id;
        String kind;
        String name;
        String avatarUrl;
        String initiatorId;
        double createdAt = Json.nowSeconds();
        double lastSentAt = createdAt;
        double lastCreatedAt = createdAt;
        long updatedAt = System.currentTimeMillis();
        int burnOnReadTime;
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> lastReadMessage = new HashMap<>();
        final Map<String, Double> lastReadAt = new HashMap<>();
        /** Member id to the sharing switches that member set (field name to value). */
        final Map<String, Map<String, Boolean>> sharing = new HashMap<>();
    }

    static final class Message {
        String id;
        String conversationId;
        String senderId;
        String senderDeviceId;
        double createdAt;
        ObjectNode json;
        /** Recipient device multicast id to its encrypted key. */
        final Map<String, String> keys = new LinkedHashMap<>();
        final Set<String> pushedTo = new LinkedHashSet<>();
        final Set<String> ackedBy = new LinkedHashSet<>();
    }

    static final class Event {
        String id;
        String deviceId;
        String eventId;
        ObjectNode envelope;
        boolean pushed;
        boolean acked;
    }

    static final class ContactRequest {
        String fromId;
        String toId;
        String status = "pending";
        String rejectedBy;
        double createdAt = Json.nowSeconds();
    }

    static final class Blob {
        String key;
        String identifier;
        String uuid;
        String ownerId;
        String uploadSignature;
        String downloadSignature;
        boolean isPublic;
        byte[] bytes;
    }

    private final SecureRandom random = new SecureRandom();
    private final String apiBase;
    private Pusher pusher = (deviceId, message) -> false;
    private long nextMulticastId = 1000;

    final Map<String, Profile> profiles = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final List<ContactRequest> contactRequests = new ArrayList<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final Map<String, byte[]> stickerPacks = new HashMap<>();
    final List<ObjectNode> notifications = new ArrayList<>();
    /** Phone number to the one-time code last sent to it. */
    final Map<String, String> codes = new HashMap<>();
    /** Phone number to the profile fields of a sign-up that waits for its code. */
    final Map<String, JsonNode> pendingSignups = new HashMap<>();
    ObjectNode latestVersion;

    ServerState(String apiBase) {
        this.apiBase = apiBase;
    }

    synchronized void setPusher(Pusher pusher) {
        this.pusher = pusher;
    }

    // ---------------------------------------------------------------- authentication

    synchronized Device deviceByToken(String token) {
        if (token == null) {
            return null;
        }
        for (Device device : devices.values()) {
            if (token.equals(device.token)) {
                return device;
            }
        }
        return null;
    }

    /** The device of ticket[token], which must belong to profile_id. */
    synchronized Device authenticate(String token, String profileId) {
        Device device = deviceByToken(token);
        if (device == null || profileId == null || !profileId.equals(device.profileId)
                || !profiles.containsKey(profileId)) {
            throw ApiError.unauthorized();
        }
        return device;
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private String newCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("MessagingServer: one-time code for " + phone + " is " + code);
        return code;
    }

    private void checkCode(String phone, String code) {
        String expected = phone == null ? null : codes.get(phone);
        if (expected == null || !expected.equals(code)) {
            // a wrong code is an unauthorized sign-in, which the app tells apart from other errors
            throw ApiError.unauthorized();
        }
        codes.remove(phone);
    }

    /** POST /one_time_pass_code_signups: checks the handle and phone, then sends a code. */
    synchronized void oneTimeCodeSignup(JsonNode params) {
        JsonNode profile = Json.at(params, "profile");
        String phone = Json.text(profile, "phone_number");
        String handle = Json.text(profile, "handle");
        require(phone, "phone_number");
        require(handle, "handle");
        if (profileByHandle(handle) != null) {
            throw ApiError.invalid("taken-profile-handle", "handle", "This handle is taken");
        }
        if (profileByPhone(phone) != null) {
            throw ApiError.invalid("taken-profile-phone_number", "phone_number", "This phone number is taken");
        }
        pendingSignups.put(phone, profile);
        newCode(phone);
    }

    /** POST /one_time_pass_code_sessions: sends a code to the phone of an existing profile. */
    synchronized void oneTimeCodeSession(JsonNode params) {
        String phone = Json.text(params, "profile", "phone_number");
        require(phone, "phone_number");
        if (profileByPhone(phone) == null && !pendingSignups.containsKey(phone)) {
            throw ApiError.invalid("not_found-profile-phone_number", "phone_number", "No profile has this phone number");
        }
        newCode(phone);
    }

    /** POST /one_time_pass_code_activations: a right code signs the device in. */
    synchronized ObjectNode activateOneTimeCode(JsonNode params) {
        String phone = Json.text(params, "profile", "phone_number");
        checkCode(phone, Json.text(params, "one_time_pass_code", "value"));
        Profile profile = profileByPhone(phone);
        if (profile == null) {
            JsonNode signup = pendingSignups.remove(phone);
            if (signup == null) {
                throw ApiError.notFound("Profile");
            }
            profile = newProfile(Json.text(signup, "handle"), Json.text(signup, "name"), phone);
            JsonNode searchable = signup.get("searchable");
            profile.searchable = searchable == null || searchable.isNull() || searchable.asBoolean();
        }
        return signIn(profile, Json.at(params, "authenticated_device"));
    }

    /** POST /password_code_signups: an anonymous profile with a password. */
    synchronized ObjectNode passwordSignup(JsonNode params) {
        JsonNode profileJson = Json.at(params, "profile");
        String handle = Json.text(profileJson, "handle");
        String password = Json.text(params, "user", "password");
        String confirmation = Json.text(params, "user", "password_confirmation");
        require(handle, "handle");
        require(password, "password");
        if (confirmation != null && !confirmation.equals(password)) {
            throw ApiError.invalid("confirmation-user-password_confirmation", "password_confirmation",
                    "The passwords differ");
        }
        if (profileByHandle(handle) != null) {
            throw ApiError.invalid("taken-profile-handle", "handle", "This handle is taken");
        }
        Profile profile = newProfile(handle, Json.text(profileJson, "name"), null);
        JsonNode searchable = profileJson.get("searchable");
        profile.searchable = searchable != null && !searchable.isNull() && searchable.asBoolean();
        setPassword(profile, password);
        String avatarId = Json.text(params, "avatar", "id");
        if (avatarId != null) {
            profile.avatarUrl = publicUrl(avatarId);
        }
        return signIn(profile, Json.at(params, "authenticated_device"));
    }

    /** POST /password_code_sessions: log in by handle and password. */
    synchronized ObjectNode passwordSession(JsonNode params) {
        Profile profile = profileByHandle(Json.text(params, "profile", "handle"));
        String password = Json.text(params, "user", "password");
        if (profile == null || profile.passwordHash == null || !profile.passwordHash.equals(hash(profile.passwordSalt, password))) {
            throw ApiError.invalid("invalid-password_code_session-password", "password",
                    "The handle or the password is wrong");
        }
        return signIn(profile, Json.at(params, "authenticated_device"));
    }

    /** GET /profile_handles/{handle}: succeeds only while the handle is free. */
    synchronized void checkHandle(String handle) {
        if (profileByHandle(handle) != null) {
            throw ApiError.invalid("taken-profile_handle-value", "value", "This handle is taken");
        }
    }

    /** PATCH /password_code */
    synchronized void changePassword(Device device, JsonNode params) {
        Profile profile = profiles.get(device.profileId);
        String current = Json.text(params, "password_code", "current_password");
        String next = Json.text(params, "password_code", "password");
        require(next, "password");
        if (profile.passwordHash != null && !profile.passwordHash.equals(hash(profile.passwordSalt, current))) {
            throw ApiError.invalid("not_match-password_code-password", "password", "The current password is wrong");
        }
        setPassword(profile, next);
    }

    private Profile newProfile(String handle, String name, String phone) {
        Profile profile = new Profile();
        profile.id = UUID.randomUUID().toString();
        profile.userId = UUID.randomUUID().toString();
        profile.handle = handle;
        profile.name = name;
        profile.phone = phone;
        profiles.put(profile.id, profile);
        return profile;
    }

    private void setPassword(Profile profile, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        profile.passwordSalt = hex(salt);
        profile.passwordHash = hash(profile.passwordSalt, password);
    }

    /** Registers a new device for the profile and answers with it and the profile. */
    private ObjectNode signIn(Profile profile, JsonNode registration) {
        Device device = new Device();
        device.id = UUID.randomUUID().toString();
        device.profileId = profile.id;
        device.multicastId = String.valueOf(nextMulticastId++);
        byte[] token = new byte[32];
        random.nextBytes(token);
        device.token = hex(token);
        device.sdkId = Json.text(registration, "sdk_id");
        device.deviceType = Json.text(registration, "device_type");
        List<Device> others = devicesOf(profile.id);
        devices.put(device.id, device);

        // The profile's other devices and its contacts learn about the new device.
        for (Device other : others) {
            ObjectNode body = Json.obj().put("profile_id", profile.id).put("new_device_id", device.id);
            serverEvent(other, profile.id, device, "new_my_device_added", body);
            notify(profile.id, Json.obj().put("type", "my_new_device_added").put("device_id", device.id)
                    .put("source_name", device.deviceType));
        }
        for (Profile watcher : watchersOf(profile.id)) {
            for (Device other : devicesOf(watcher.id)) {
                ObjectNode body = Json.obj().put("profile_id", profile.id).put("new_device_id", device.id);
                serverEvent(other, profile.id, device, "new_other_device_added", body);
            }
            notify(watcher.id, Json.obj().put("type", "other_profile_new_device_added").put("device_id", device.id)
                    .put("device_owner_id", profile.id).put("source_name", profile.name));
        }

        ObjectNode params = Json.obj();
        params.set("authenticated_device", Json.obj()
                .put("id", device.id)
                .put("multicast_id", device.multicastId)
                .put("model_display_name", device.deviceType)
                .put("sdk_id", device.sdkId)
                .put("token", device.token));
        params.set("profile", profileJson(profile, profile.id));
        return params;
    }

    // ---------------------------------------------------------------- profiles

    Profile profileByHandle(String handle) {
        if (handle == null) {
            return null;
        }
        String wanted = handle.startsWith("@") ? handle.substring(1) : handle;
        for (Profile profile : profiles.values()) {
            if (wanted.equalsIgnoreCase(profile.handle)) {
                return profile;
            }
        }
        return null;
    }

    private Profile profileByPhone(String phone) {
        for (Profile profile : profiles.values()) {
            if (phone != null && phone.equals(profile.phone)) {
                return profile;
            }
        }
        return null;
    }

    /** The profile as the viewer sees it: mute state and the one-to-one conversation are theirs. */
    ObjectNode profileJson(Profile profile, String viewerId) {
        Profile viewer = profiles.get(viewerId);
        ObjectNode json = Json.obj()
                .put("id", profile.id)
                .put("user_id", profile.userId)
                .put("handle", profile.handle)
                .put("name", profile.name)
                .put("avatar_url", profile.avatarUrl == null ? "" : profile.avatarUrl)
                .put("current_status", profile.status)
                .put("created_at", profile.createdAt / 1000.0)
                .put("last_seen_at", profile.lastSeenAt / 1000.0)
                .put("updated_at", profile.updatedAt)
                .put("searchable", profile.searchable)
                .put("enabled", true);
        // The app's profile model requires a number: others' numbers (and an anonymous one) are "".
        json.put("phone_number", profile.id.equals(viewerId) && profile.phone != null ? profile.phone : "");
        if (profile.phone != null) {
            json.put("hashed_address_book_entry", addressBookHash(profile.phone));
        }
        // The id under which the app is to keep its signed init key: the one uploaded, else a new
        // one for the profile's first bundle.
        Device suggested = firstDeviceWithBundle(profile.id);
        json.put("suggested_signed_initkey_public_id", suggested != null
                ? Json.text(suggested.bundle, "signed_initkey_public_id") : "signed-" + profile.id);
        if (viewer != null && viewer.mutedProfiles.containsKey(profile.id)) {
            putMutedUntil(json, viewer.mutedProfiles.get(profile.id));
        }
        Conversation direct = oneToOne(viewerId, profile.id);
        if (direct != null && !profile.id.equals(viewerId)) {
            json.put("one_to_one_conversation_id", direct.id);
        }
        return json;
    }

    private static void putMutedUntil(ObjectNode json, Long until) {
        if (until == null) {
            return;
        }
        if (until < 0) {
            json.put("muted_until", "infinity");
        } else if (until > System.currentTimeMillis()) {
            // The app reads the end in epoch seconds, as the other dates.
            json.put("muted_until", until / 1000.0);
        }
    }

    /** GET /profiles?handle=: the profile with that handle, if any. */
    synchronized List<ObjectNode> lookupProfiles(Device device, String handle) {
        List<ObjectNode> out = new ArrayList<>();
        Profile profile = profileByHandle(handle);
        if (profile != null) {
            out.add(Json.of("profile", profileJson(profile, device.profileId)));
        }
        return out;
    }

    /** GET /profiles?search[with_unread_messages_count]=true: the caller's profiles and unread counts. */
    synchronized List<ObjectNode> ownProfilesWithUnread(Device device) {
        List<ObjectNode> out = new ArrayList<>();
        Profile own = profiles.get(device.profileId);
        for (Profile profile : profiles.values()) {
            if (profile.userId.equals(own.userId)) {
                ObjectNode json = profileJson(profile, profile.id);
                json.put("unread_messages_count", unreadCount(profile.id));
                out.add(Json.of("profile", json));
            }
        }
        return out;
    }

    private int unreadCount(String profileId) {
        int count = 0;
        for (Message message : messages.values()) {
            Conversation conversation = conversations.get(message.conversationId);
            if (conversation == null || profileId.equals(message.senderId) || !conversation.members.contains(profileId)) {
                continue;
            }
            Double readAt = conversation.lastReadAt.get(profileId);
            if (readAt == null || message.createdAt > readAt) {
                count++;
            }
        }
        return count;
    }

    /** PATCH /profiles/{id}: name and avatar. */
    synchronized ObjectNode updateProfile(Device device, String id, JsonNode params) {
        if (!device.profileId.equals(id)) {
            throw ApiError.unauthorized();
        }
        Profile profile = profiles.get(id);
        String name = Json.text(params, "profile", "name");
        if (name != null) {
            profile.name = name;
        }
        JsonNode avatar = Json.at(params, "avatar");
        if (avatar != null && avatar.isObject()) {
            if ("true".equals(Json.text(avatar, "_destroy"))) {
                profile.avatarUrl = null;
            } else if (Json.text(avatar, "id") != null) {
                profile.avatarUrl = publicUrl(Json.text(avatar, "id"));
            }
        }
        profile.updatedAt = System.currentTimeMillis();
        for (Profile watcher : watchersOf(id)) {
            pushToProfile(watcher.id, null, "profile_update", Json.of("profile", profileJson(profile, watcher.id)));
        }
        pushToProfile(id, device.id, "profile_update", Json.of("profile", profileJson(profile, id)));
        return Json.of("profile", profileJson(profile, id));
    }

    /** DELETE /profiles/{id}: the profile, its devices and its place in others' lists go. */
    synchronized void deleteProfile(Device device, String id) {
        if (!device.profileId.equals(id)) {
            throw ApiError.unauthorized();
        }
        Profile profile = profiles.get(id);
        for (Profile watcher : watchersOf(id)) {
            for (Device other : devicesOf(watcher.id)) {
                serverEvent(other, id, device, "profile_deleted", Json.obj().put("profile_id", id));
            }
            watcher.contacts.remove(id);
        }
        for (Conversation conversation : new ArrayList<>(conversations.values())) {
            if (conversation.members.remove(id)) {
                broadcastConversation(conversation, null);
            }
        }
        contactRequests.removeIf(request -> request.fromId.equals(id) || request.toId.equals(id));
        devices.values().removeIf(d -> d.profileId.equals(id));
        profiles.remove(profile.id);
    }

    // ---------------------------------------------------------------- devices

    List<Device> devicesOf(String profileId) {
        List<Device> out = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.profileId.equals(profileId)) {
                out.add(device);
            }
        }
        return out;
    }

    private Device deviceByMulticastId(String multicastId) {
        for (Device device : devices.values()) {
            if (device.multicastId.equals(multicastId)) {
                return device;
            }
        }
        return null;
    }

    private Device firstDeviceWithBundle(String profileId) {
        for (Device device : devicesOf(profileId)) {
            if (device.bundle != null) {
                return device;
            }
        }
        return null;
    }

    /** GET /devices: the caller's profile's devices. */
    synchronized List<ObjectNode> listDevices(Device caller) {
        List<ObjectNode> out = new ArrayList<>();
        for (Device device : devicesOf(caller.profileId)) {
            ObjectNode json = Json.obj()
                    .put("id", device.id)
                    .put("model_display_name", device.deviceType)
                    .put("device_type", device.deviceType)
                    .put("sdk_id", device.sdkId)
                    .put("multicast_id", device.multicastId)
                    .put("created_at", device.createdAt)
                    .put("profile_id", device.profileId)
                    .put("verified_by_me", false)
                    .put("verified_by_owner", false)
                    // A device counts as vouched for by its owner from the moment it signs in.
                    .put("verified_at_by_owner", device.createdAt)
                    .put("last_seen_at", device.lastSeenAt);
            // Empty until the device has uploaded its key bundle.
            json.put("suggested_signed_initkey_public_id",
                    device.bundle == null ? "" : Json.text(device.bundle, "signed_initkey_public_id"));
            out.add(Json.of("device", json));
        }
        return out;
    }

    /** DELETE /devices/{id} and DELETE /devices/logout. */
    synchronized void deleteDevice(Device caller, String deviceId) {
        Device device = devices.get(deviceId);
        if (device == null || !device.profileId.equals(caller.profileId)) {
            throw ApiError.notFound("Device");
        }
        devices.remove(deviceId);
        ObjectNode body = Json.obj().put("profile_id", device.profileId).put("device_id", device.id);
        for (Device other : devicesOf(device.profileId)) {
            serverEvent(other, device.profileId, device, "device_deleted", body.deepCopy());
        }
        for (Profile watcher : watchersOf(device.profileId)) {
            for (Device other : devicesOf(watcher.id)) {
                serverEvent(other, device.profileId, device, "device_deleted", body.deepCopy());
            }
        }
    }

    /** Socket opened or closed: the device is seen, and contacts learn the profile's status. */
    synchronized void setOnline(String deviceId, boolean online) {
        Device device = devices.get(deviceId);
        Profile profile = device == null ? null : profiles.get(device.profileId);
        if (profile == null) {
            return;
        }
        device.lastSeenAt = Json.nowSeconds();
        profile.lastSeenAt = System.currentTimeMillis();
        String status = online ? "online" : "offline";
        if (!status.equals(profile.status)) {
            profile.status = status;
            for (Profile watcher : watchersOf(profile.id)) {
                pushToProfile(watcher.id, null, "change_profile_status",
                        Json.obj().put("profile_id", profile.id).put("current_status", status));
            }
        }
    }

    synchronized void setPushToken(Device device, String token) {
        device.pushToken = token;
    }

    // ---------------------------------------------------------------- contacts

    /** Profiles that have this one among their contacts. */
    private List<Profile> watchersOf(String profileId) {
        List<Profile> out = new ArrayList<>();
        for (Profile profile : profiles.values()) {
            if (profile.contacts.contains(profileId)) {
                out.add(profile);
            }
        }
        return out;
    }

    private boolean linked(String a, String b) {
        Profile pa = profiles.get(a);
        Profile pb = profiles.get(b);
        return a.equals(b) || (pa != null && pa.contacts.contains(b)) || (pb != null && pb.contacts.contains(a));
    }

    /** GET /contacts: the caller's contacts, or those whose handle or name holds the query. */
    synchronized List<ObjectNode> listContacts(Device device, String query) {
        Profile own = profiles.get(device.profileId);
        List<ObjectNode> out = new ArrayList<>();
        String needle = query == null ? null : query.toLowerCase(Locale.ROOT);
        for (String id : own.contacts) {
            Profile contact = profiles.get(id);
            if (contact == null) {
                continue;
            }
            if (needle != null && !contains(contact.handle, needle) && !contains(contact.name, needle)) {
                continue;
            }
            out.add(Json.of("profile", profileJson(contact, own.id)));
        }
        return out;
    }

    private static boolean contains(String value, String needle) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** POST /contacts: adds the profile with that handle to the caller's contacts. */
    synchronized ObjectNode linkContact(Device device, JsonNode params) {
        Profile own = profiles.get(device.profileId);
        Profile contact = profileByHandle(Json.text(params, "profile", "handle"));
        if (contact == null) {
            throw ApiError.invalid("not_found-profile-handle", "handle", "No profile has this handle");
        }
        if (contact.id.equals(own.id)) {
            throw ApiError.invalid("same_as_to_profile-contact-handle", "handle", "This is your own handle");
        }
        addContact(own, contact, device.id);
        return Json.of("profile", profileJson(contact, own.id));
    }

    private void addContact(Profile own, Profile contact, String exceptDeviceId) {
        if (own.contacts.add(contact.id)) {
            pushToProfile(own.id, exceptDeviceId, "new_contact",
                    Json.with(Json.obj().put("for_profile", own.id), "profile", profileJson(contact, own.id)));
        }
    }

    /** DELETE /contacts/{handle} */
    synchronized void unlinkContact(Device device, String handle) {
        Profile own = profiles.get(device.profileId);
        Profile contact = profileByHandle(handle);
        if (contact == null || !own.contacts.remove(contact.id)) {
            throw ApiError.notFound("Contact");
        }
        pushToProfile(own.id, device.id, "unlink_contact",
                Json.with(Json.obj().put("for_profile", own.id), "profile", profileJson(contact, own.id)));
    }

    /** POST /hashed_address_book: profiles whose phone hashes are listed become contacts. */
    synchronized void hashedAddressBook(Device device, JsonNode params) {
        Profile own = profiles.get(device.profileId);
        Set<String> hashes = new LinkedHashSet<>();
        for (String hash : Json.texts(Json.at(params, "hashed_address_book"))) {
            hashes.add(hash.toLowerCase(Locale.ROOT));
        }
        for (Profile profile : new ArrayList<>(profiles.values())) {
            if (profile.phone != null && profile.searchable && !profile.id.equals(own.id)
                    && hashes.contains(addressBookHash(profile.phone))) {
                addContact(own, profile, null);
            }
        }
    }

    /** GET /contact_requests: the requests the caller sent or got, with their state as the caller sees it. */
    synchronized List<ObjectNode> listContactRequests(Device device) {
        String own = device.profileId;
        List<ObjectNode> out = new ArrayList<>();
        for (ContactRequest request : contactRequests) {
            boolean mine = request.fromId.equals(own);
            if (!mine && !request.toId.equals(own)) {
                continue;
            }
            Profile other = profiles.get(mine ? request.toId : request.fromId);
            if (other == null) {
                continue;
            }
            String status;
            if ("pending".equals(request.status)) {
                status = mine ? "requested_by_me" : "requested_by_other_profile";
            } else if ("rejected".equals(request.status)) {
                status = own.equals(request.rejectedBy) ? "rejected_by_me" : "rejected_by_other_profile";
            } else {
                status = "accepted";
            }
            ObjectNode json = Json.obj()
                    .put("id", other.id)
                    .put("handle", other.handle)
                    .put("name", other.name)
                    // A request always names an avatar (the app requires one): the default one if none was set.
                    .put("avatar_url", other.avatarUrl == null ? apiBase + "/avatars/default.png" : other.avatarUrl)
                    .put("status", status)
                    .put("created_at", request.createdAt);
            Conversation direct = oneToOne(own, other.id);
            if (direct != null) {
                json.put("one_to_one_conversation_id", direct.id);
            }
            out.add(Json.of("profile", json));
        }
        return out;
    }

    private ContactRequest requestBetween(String a, String b) {
        for (ContactRequest request : contactRequests) {
            if ((request.fromId.equals(a) && request.toId.equals(b)) || (request.fromId.equals(b) && request.toId.equals(a))) {
                return request;
            }
        }
        return null;
    }

    /** Contact request events: the rules they follow and the state they change; returns who gets the event. */
    private Profile applyContactRequest(Profile sender, String type, JsonNode body) {
        Profile from = profileByHandle(Json.text(body, "from_profile_handle"));
        Profile to = profileByHandle(Json.text(body, "to_profile_handle"));
        if (from == null) {
            throw ApiError.invalid("not_found-event_validator_errors-from_profile", "from_profile", "Unknown profile");
        }
        if (to == null) {
            throw ApiError.invalid("not_found-event_validator_errors-to_profile", "to_profile", "Unknown profile");
        }
        if (!sender.id.equals(from.id) && !sender.id.equals(to.id)) {
            throw ApiError.invalid("not_participant-event_validator_errors-from_profile", "from_profile",
                    "The request is not yours");
        }
        Profile other = sender.id.equals(from.id) ? to : from;
        ContactRequest request = requestBetween(from.id, to.id);
        switch (type) {
            case "contact_request_created":
                if (from.id.equals(to.id)) {
                    throw ApiError.invalid("same_as_to_profile-event_validator_errors-from_profile", "from_profile",
                            "You can't add yourself");
                }
                if (from.contacts.contains(to.id) && to.contacts.contains(from.id)) {
                    throw ApiError.invalid("already_contacts-event_validator_errors-from_profile", "from_profile",
                            "You are already contacts");
                }
                if (request != null && "rejected".equals(request.status) && to.id.equals(request.rejectedBy)) {
                    throw ApiError.invalid("rejected_contact_request-event_validator_errors-to_profile", "to_profile",
                            "The contact request was rejected");
                }
                if (request != null) {
                    contactRequests.remove(request);
                }
                request = new ContactRequest();
                request.fromId = from.id;
                request.toId = to.id;
                contactRequests.add(request);
                notify(to.id, Json.obj().put("type", "new_contact_request").put("contact_id", from.id)
                        .put("source_name", from.name));
                return to;
            case "contact_request_accepted":
                requirePending(request, sender);
                request.status = "accepted";
                addContact(from, to, null);
                addContact(to, from, null);
                notify(request.fromId, Json.obj().put("type", "contact_request_accepted").put("contact_id", sender.id)
                        .put("source_name", sender.name));
                return other;
            case "contact_request_rejected":
                requirePending(request, sender);
                request.status = "rejected";
                request.rejectedBy = sender.id;
                notify(request.fromId, Json.obj().put("type", "contact_request_rejected").put("contact_id", sender.id)
                        .put("source_name", sender.name));
                return other;
            default:
                if (request == null) {
                    throw ApiError.invalid("not_found-event_validator_errors-contact_request", "contact_request",
                            "There is no such contact request");
                }
                contactRequests.remove(request);
                return other;
        }
    }

    private static void requirePending(ContactRequest request, Profile answering) {
        if (request == null || !"pending".equals(request.status) || !request.toId.equals(answering.id)) {
            throw ApiError.invalid("not_found-event_validator_errors-contact_request", "contact_request",
                    "There is no pending contact request to answer");
        }
    }

    // ---------------------------------------------------------------- mutes and notifications

    private static long mutedUntil(JsonNode settings) {
        long minutes = settings == null || settings.get("period_in_minutes") == null
                ? 0 : settings.get("period_in_minutes").asLong();
        return minutes <= 0 ? -1 : System.currentTimeMillis() + minutes * 60_000L;
    }

    synchronized ObjectNode muteConversation(Device device, String conversationId, JsonNode params) {
        Conversation conversation = memberConversation(device.profileId, conversationId);
        profiles.get(device.profileId).mutedConversations.put(conversationId, mutedUntil(Json.at(params, "muted_conversation")));
        return Json.of("conversation", conversationJson(conversation, device.profileId));
    }

    synchronized void unmuteConversation(Device device, String conversationId) {
        memberConversation(device.profileId, conversationId);
        profiles.get(device.profileId).mutedConversations.remove(conversationId);
    }

    synchronized ObjectNode muteProfile(Device device, String profileId, JsonNode params) {
        Profile profile = profiles.get(profileId);
        if (profile == null) {
            throw ApiError.notFound("Profile");
        }
        profiles.get(device.profileId).mutedProfiles.put(profileId, mutedUntil(Json.at(params, "muted_profile")));
        return Json.of("profile", profileJson(profile, device.profileId));
    }

    synchronized void unmuteProfile(Device device, String profileId) {
        if (profiles.get(device.profileId).mutedProfiles.remove(profileId) == null) {
            throw ApiError.notFound("Muted profile");
        }
    }

    private void notify(String profileId, ObjectNode notification) {
        notification.put("push_recipient_id", profileId);
        // The link the app opens from the notification: the conversation, else the chat list.
        notification.put("uri", notification.has("conversation_id")
                ? "https://chat.example/conversation/" + Json.text(notification, "conversation_id") : "https://chat.example/chats");
        ObjectNode stored = Json.obj().put("created_at", Json.nowSeconds());
        stored.set("notification", notification);
        notifications.add(stored);
    }

    /** GET /notifications: the caller's notifications newer than the given time in seconds. */
    synchronized List<ObjectNode> listNotifications(Device device, double newerThan) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode stored : notifications) {
            if (device.profileId.equals(Json.text(stored, "notification", "push_recipient_id"))
                    && stored.get("created_at").asDouble() > newerThan) {
                out.add(Json.of("notification", stored.get("notification").deepCopy()));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- conversations

    Conversation oneToOne(String a, String b) {
        for (Conversation conversation : conversations.values()) {
            if ("one_to_one_conversation".equals(conversation.kind) && conversation.members.contains(a)
                    && conversation.members.contains(b) && conversation.members.size() == 2) {
                return conversation;
            }
        }
        return null;
    }

    private Conversation memberConversation(String profileId, String conversationId) {
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null || !conversation.members.contains(profileId)) {
            throw ApiError.notFound("Conversation");
        }
        return conversation;
    }

    ObjectNode conversationJson(Conversation conversation, String viewerId) {
        ObjectNode json = Json.obj()
                .put("id", conversation.id)
                .put("kind", conversation.kind)
                .put("name", conversation.name)
                .put("avatar_url", conversation.avatarUrl == null ? "" : conversation.avatarUrl)
                .put("created_at", conversation.createdAt)
                .put("message_burn_on_read_time", conversation.burnOnReadTime);
        json.putObject("last_message").put("created_at", conversation.lastCreatedAt).put("sent_at", conversation.lastSentAt);
        Profile viewer = profiles.get(viewerId);
        if (viewer != null) {
            putMutedUntil(json, viewer.mutedConversations.get(conversation.id));
        }
        ArrayNode members = json.putArray("profiles");
        for (String memberId : conversation.members) {
            Profile member = profiles.get(memberId);
            if (member == null) {
                continue;
            }
            ObjectNode item = members.addObject()
                    .put("id", member.id)
                    .put("handle", member.handle)
                    .put("name", member.name)
                    .put("avatar_url", member.avatarUrl == null ? "" : member.avatarUrl)
                    .put("created_at", member.createdAt / 1000.0)
                    .put("current_status", member.status)
                    .put("initiator", member.id.equals(conversation.initiatorId))
                    .put("last_read_message_id", conversation.lastReadMessage.get(member.id))
                    .put("copy_and_share_messages_enabled", sharing(conversation, member.id, "copy_and_share_messages_enabled"))
                    .put("share_images_and_videos_enabled", sharing(conversation, member.id, "share_images_and_videos_enabled"))
                    .put("share_files_enabled", sharing(conversation, member.id, "share_files_enabled"));
            // Like profileJson: the app's profile model requires a number, others' are "".
            item.put("phone_number", member.id.equals(viewerId) && member.phone != null ? member.phone : "");
        }
        return json;
    }

    private static boolean sharing(Conversation conversation, String memberId, String field) {
        return conversation.sharing.getOrDefault(memberId, Collections.emptyMap()).getOrDefault(field, true);
    }

    /** The conversation setting events: the sender's switch, or the burn-on-read time, changes for all members. */
    private Conversation applySetting(Profile sender, String type, JsonNode body) {
        Conversation conversation = memberConversation(sender.id, Json.text(body, "conversation_id"));
        if ("conversation_message_burn_on_read_time_updated".equals(type)) {
            conversation.burnOnReadTime = body.path("message_burn_on_read_time").asInt(0);
        } else {
            for (String field : new String[]{"copy_and_share_messages_enabled", "share_images_and_videos_enabled", "share_files_enabled"}) {
                if (body.has(field)) {
                    conversation.sharing.computeIfAbsent(sender.id, id -> new HashMap<>()).put(field, body.get(field).asBoolean());
                }
            }
        }
        conversation.updatedAt = System.currentTimeMillis();
        return conversation;
    }

    synchronized List<ObjectNode> listConversations(Device device) {
        List<ObjectNode> out = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.members.contains(device.profileId)) {
                out.add(Json.of("conversation", conversationJson(conversation, device.profileId)));
            }
        }
        return out;
    }

    synchronized ObjectNode getConversation(Device device, String id) {
        return Json.of("conversation", conversationJson(memberConversation(device.profileId, id), device.profileId));
    }

    /** POST /conversations: members must be linked to the creator; a pair keeps one one-to-one chat. */
    synchronized ObjectNode createConversation(Device device, JsonNode params) {
        JsonNode data = Json.at(params, "conversation");
        String id = Json.text(data, "id");
        String kind = Json.text(data, "kind");
        List<String> memberIds = Json.texts(Json.at(data, "profile_ids"));
        if (kind == null) {
            kind = "group_conversation";
        }
        Conversation existing = id == null ? null : conversations.get(id);
        if (existing != null) {
            if (!existing.members.contains(device.profileId)) {
                throw ApiError.invalid("taken-conversation-id", "id", "This conversation id is taken");
            }
            return Json.of("conversation", conversationJson(existing, device.profileId));
        }
        checkLinked(device.profileId, memberIds);
        if ("one_to_one_conversation".equals(kind)) {
            memberIds.remove(device.profileId);
            if (memberIds.size() != 1) {
                throw ApiError.invalid("invalid-conversation-profile_ids", "profile_ids",
                        "A one-to-one conversation has one other profile");
            }
            Conversation direct = oneToOne(device.profileId, memberIds.get(0));
            if (direct != null) {
                return Json.of("conversation", conversationJson(direct, device.profileId));
            }
        }
        Conversation conversation = new Conversation();
        conversation.id = id == null ? UUID.randomUUID().toString() : id;
        conversation.kind = kind;
        conversation.name = Json.text(data, "name");
        conversation.initiatorId = device.profileId;
        conversation.members.add(device.profileId);
        conversation.members.addAll(memberIds);
        String avatarId = Json.text(params, "avatar", "id");
        if (avatarId != null) {
            conversation.avatarUrl = publicUrl(avatarId);
        }
        conversations.put(conversation.id, conversation);
        broadcastConversation(conversation, device.id);
        return Json.of("conversation", conversationJson(conversation, device.profileId));
    }

    private void checkLinked(String ownerId, Collection<String> memberIds) {
        for (String memberId : memberIds) {
            if (!profiles.containsKey(memberId) || !linked(ownerId, memberId)) {
                throw ApiError.invalid("not_linked-conversation-profile_ids", "profile_ids",
                        "Only contacts can be added");
            }
        }
    }

    /** PATCH /conversations/{id}: name, avatar and the member list (a caller left out of it leaves). */
    synchronized void updateConversation(Device device, String id, JsonNode params) {
        Conversation conversation = memberConversation(device.profileId, id);
        JsonNode data = Json.at(params, "conversation");
        String name = Json.text(data, "name");
        if (name != null) {
            conversation.name = name;
        }
        JsonNode memberList = Json.at(data, "profile_ids");
        Set<String> removed = new LinkedHashSet<>();
        if (memberList != null && memberList.isArray()) {
            List<String> wanted = Json.texts(memberList);
            List<String> added = new ArrayList<>(wanted);
            added.removeAll(conversation.members);
            checkLinked(device.profileId, added);
            removed.addAll(conversation.members);
            removed.removeAll(wanted);
            conversation.members.removeAll(removed);
            conversation.members.addAll(added);
        }
        String avatarId = Json.text(params, "avatar", "id");
        if (avatarId != null) {
            conversation.avatarUrl = publicUrl(avatarId);
        }
        conversation.updatedAt = System.currentTimeMillis();
        broadcastConversation(conversation, device.id);
        for (String gone : removed) {
            pushToProfile(gone, null, "conversation_delete", Json.of("conversation", conversationJson(conversation, gone)));
        }
    }

    /** DELETE /conversations/{id}: the caller leaves; the conversation goes when nobody is left. */
    synchronized void deleteConversation(Device device, String id) {
        Conversation conversation = memberConversation(device.profileId, id);
        ObjectNode before = conversationJson(conversation, device.profileId);
        conversation.members.remove(device.profileId);
        conversation.updatedAt = System.currentTimeMillis();
        pushToProfile(device.profileId, device.id, "conversation_delete", Json.of("conversation", before));
        if (conversation.members.isEmpty() || "one_to_one_conversation".equals(conversation.kind)) {
            for (String member : conversation.members) {
                pushToProfile(member, null, "conversation_delete",
                        Json.of("conversation", conversationJson(conversation, member)));
            }
            conversations.remove(id);
        } else {
            broadcastConversation(conversation, null);
        }
    }

    private void broadcastConversation(Conversation conversation, String exceptDeviceId) {
        for (String member : conversation.members) {
            pushToProfile(member, exceptDeviceId, "conversation_update",
                    Json.of("conversation", conversationJson(conversation, member)));
        }
    }

    // ---------------------------------------------------------------- messages

    /**
     * The socket "message" command: checks the keys against the recipients' devices, stores the
     * message and relays it to each device it has a key for. Answers with the message reference.
     */
    synchronized ObjectNode sendMessage(Device device, JsonNode params) {
        JsonNode data = Json.at(params, "message");
        if (data == null || !data.isObject()) {
            throw ApiError.invalid("blank-message-message", "message", "No message");
        }
        ObjectNode json = ((ObjectNode) data).deepCopy();
        String conversationId = Json.text(json, "conversation_id");
        require(conversationId, "conversation_id");
        List<String> recipients = Json.texts(json.get("recipient_ids"));
        recipients.remove(device.profileId);
        String id = Json.text(json, "id");
        if (id != null && messages.containsKey(id)) {
            throw ApiError.invalid("taken-message-id", "id", "This message id is taken");
        }

        Conversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            checkLinked(device.profileId, recipients);
            conversation = new Conversation();
            conversation.id = conversationId;
            String kind = Json.text(json, "conversation_kind");
            conversation.kind = kind != null ? kind
                    : recipients.size() == 1 ? "one_to_one_conversation" : "group_conversation";
            conversation.name = Json.text(json, "conversation_name");
            conversation.initiatorId = device.profileId;
            conversation.members.add(device.profileId);
            conversation.members.addAll(recipients);
            conversations.put(conversationId, conversation);
            broadcastConversation(conversation, device.id);
        } else if (!conversation.members.contains(device.profileId) || !conversation.members.containsAll(recipients)) {
            throw ApiError.invalid("not_linked-conversation-profile_ids", "profile_ids",
                    "The recipients are not in the conversation");
        }

        Map<String, String> keys = new LinkedHashMap<>();
        JsonNode keyList = json.get("message_keys_attributes");
        if (keyList != null && keyList.isArray()) {
            for (JsonNode key : keyList) {
                keys.put(Json.text(key, "device_multicast_id"), Json.text(key, "encrypted_value"));
            }
        }
        checkKeys(device, recipients, keys.keySet());

        Message message = new Message();
        message.id = id != null ? id : UUID.randomUUID().toString();
        message.conversationId = conversationId;
        message.senderId = device.profileId;
        message.senderDeviceId = device.id;
        message.createdAt = Json.nowSeconds();
        message.keys.putAll(keys);
        json.put("id", message.id);
        json.put("created_at", message.createdAt);
        json.put("sender_id", device.profileId);
        json.put("sender_device_multicast_id", device.multicastId);
        json.put("conversation_name", conversation.name);
        json.put("conversation_kind", conversation.kind);
        message.json = json;
        messages.put(message.id, message);

        double sentAt = json.has("sent_at") ? json.get("sent_at").asDouble() : message.createdAt;
        conversation.lastSentAt = sentAt > 1e11 ? sentAt / 1000.0 : sentAt;
        conversation.lastCreatedAt = message.createdAt;
        conversation.updatedAt = System.currentTimeMillis();

        Profile sender = profiles.get(device.profileId);
        boolean silent = json.path("silent").asBoolean(false);
        for (String recipient : recipients) {
            if (!silent) {
                notify(recipient, Json.obj().put("type", "new_message").put("conversation_id", conversationId)
                        .put("source_name", sender.name).put("is_group", !"one_to_one_conversation".equals(conversation.kind))
                        .put("message_count", 1).put("message_id", message.id));
            }
        }
        for (String multicastId : keys.keySet()) {
            Device target = deviceByMulticastId(multicastId);
            if (target != null) {
                deliver(message, target);
            }
        }

        return Json.obj()
                .put("conversation_id", conversationId)
                .put("conversation_name", conversation.name)
                .put("message_id", message.id)
                .put("message_created_at", message.createdAt);
    }

    /**
     * Each recipient device with an init-key bundle needs a key; keys for unknown devices, or for
     * devices that are neither the recipients' nor the sender's, are excessive.
     */
    private void checkKeys(Device sender, List<String> recipients, Set<String> keyed) {
        ArrayNode missing = Json.arr();
        for (String recipient : recipients) {
            List<String> lacking = new ArrayList<>();
            for (Device device : devicesOf(recipient)) {
                if (device.bundle != null && !keyed.contains(device.multicastId)) {
                    lacking.add(device.multicastId);
                }
            }
            if (!lacking.isEmpty()) {
                ObjectNode item = missing.addObject().put("profile_id", recipient);
                ArrayNode ids = item.putArray("device_multicast_ids");
                lacking.forEach(ids::add);
            }
        }
        ArrayNode excessive = Json.arr();
        for (String multicastId : keyed) {
            Device device = deviceByMulticastId(multicastId);
            if (device == null || device.id.equals(sender.id)
                    || (!recipients.contains(device.profileId) && !device.profileId.equals(sender.profileId))) {
                ObjectNode item = excessive.addObject().put("profile_id", device == null ? null : device.profileId);
                item.putArray("device_multicast_ids").add(multicastId);
            }
        }
        if (missing.size() > 0 || excessive.size() > 0) {
            ApiError error = ApiError.invalid("invalid-message-message_keys", "message_keys",
                    "The message keys don't match the recipients' devices");
            error.customData = Json.obj();
            error.customData.set("missing_devices", missing);
            error.customData.set("excessive_devices", excessive);
            throw error;
        }
    }

    /** The message as one device gets it: only that device's key. */
    private ObjectNode messageFor(Message message, Device device) {
        ObjectNode json = message.json.deepCopy();
        ArrayNode keys = json.putArray("message_keys_attributes");
        String key = message.keys.get(device.multicastId);
        if (key != null) {
            keys.addObject().put("device_multicast_id", device.multicastId).put("encrypted_value", key);
        }
        return json;
    }

    private void deliver(Message message, Device target) {
        ObjectNode params = Json.obj();
        params.set("message", messageFor(message, target));
        if (pusher.push(target.id, command("message", params))) {
            message.pushedTo.add(target.id);
        }
    }

    private boolean visibleTo(Message message, Device device) {
        return message.keys.containsKey(device.multicastId) || message.senderDeviceId.equals(device.id);
    }

    /** GET /messages/{id} */
    synchronized ObjectNode getMessage(Device device, String id) {
        Message message = messages.get(id);
        if (message == null || !visibleTo(message, device)) {
            throw ApiError.notFound("Message");
        }
        return Json.of("message", messageFor(message, device));
    }

    /** The socket "message_ack" command and POST /batch_message_acknowledgements. */
    synchronized void ackMessage(Device device, JsonNode ack) {
        Message message = messages.get(Json.text(ack, "message_id"));
        if (message == null || !visibleTo(message, device)) {
            throw ApiError.notFound("Message");
        }
        message.ackedBy.add(device.id);
    }

    /** The socket "conversation_read" command: the other members and the reader's devices learn it. */
    synchronized void conversationRead(Device device, JsonNode params) {
        Conversation conversation = memberConversation(device.profileId, Json.text(params, "conversation_id"));
        String lastRead = Json.text(params, "last_read_message_id");
        double now = Json.nowSeconds();
        if (lastRead != null && messages.containsKey(lastRead)) {
            conversation.lastReadMessage.put(device.profileId, lastRead);
        }
        conversation.lastReadAt.put(device.profileId, now);
        ObjectNode event = Json.obj().put("profile_id", device.profileId).put("conversation_id", conversation.id)
                .put("last_read_at", now);
        for (String member : conversation.members) {
            pushToProfile(member, device.id, "conversation_read", event.deepCopy());
        }
    }

    /** The socket "update_writing_status" command: the other members see who is typing. */
    synchronized void writingStatus(Device device, JsonNode params) {
        Conversation conversation = memberConversation(device.profileId, Json.text(params, "conversation_id"));
        ObjectNode event = Json.obj().put("profile_id", device.profileId).put("conversation_id", conversation.id)
                .put("is_writing", params.path("is_writing").asBoolean(false));
        for (String member : conversation.members) {
            if (!member.equals(device.profileId)) {
                pushToProfile(member, null, "update_writing_status", event.deepCopy());
            }
        }
    }

    /** A socket opened and subscribed: what it has not had yet goes out now. */
    synchronized void flush(String deviceId) {
        Device device = devices.get(deviceId);
        if (device == null) {
            return;
        }
        for (Message message : messages.values()) {
            if (message.keys.containsKey(device.multicastId) && !message.pushedTo.contains(deviceId)
                    && !message.ackedBy.contains(deviceId)) {
                deliver(message, device);
            }
        }
        for (Event event : events) {
            if (event.deviceId.equals(deviceId) && !event.pushed && !event.acked) {
                event.pushed = pusher.push(deviceId, command("event", Json.of("event", event.envelope)));
            }
        }
    }

    // ---------------------------------------------------------------- diff sync

    /** GET /all: the caller's profile, contacts, conversations and messages changed since newerThan (millis). */
    synchronized ObjectNode diff(Device device, int page, long newerThan, boolean unackedOnly) {
        Profile own = profiles.get(device.profileId);
        List<Message> changed = new ArrayList<>();
        for (Message message : messages.values()) {
            if (message.keys.containsKey(device.multicastId) && message.createdAt * 1000 > newerThan
                    && !(unackedOnly && message.ackedBy.contains(device.id))) {
                changed.add(message);
            }
        }
        ObjectNode data = Json.obj();
        ArrayNode profileList = data.putArray("profiles");
        ArrayNode contactList = data.putArray("contacts");
        ArrayNode conversationList = data.putArray("conversations");
        ArrayNode messageList = data.putArray("messages");
        if (page <= 1) {
            if (own.updatedAt > newerThan) {
                profileList.addObject().set("params", Json.of("profile", profileJson(own, own.id)));
            }
            for (String id : own.contacts) {
                Profile contact = profiles.get(id);
                if (contact != null && contact.updatedAt > newerThan) {
                    contactList.addObject().set("params", Json.of("profile", profileJson(contact, own.id)));
                }
            }
            for (Conversation conversation : conversations.values()) {
                if (conversation.members.contains(own.id) && conversation.updatedAt > newerThan) {
                    conversationList.addObject().set("params",
                            Json.of("conversation", conversationJson(conversation, own.id)));
                }
            }
        }
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(changed.size(), from + PAGE_SIZE); i++) {
            messageList.addObject().set("params", Json.of("message", messageFor(changed.get(i), device)));
        }
        ObjectNode out = Json.obj();
        out.putArray("profiles").addObject().put("profile_id", own.id).set("data", data);
        out.set("meta", meta(page, changed.size()));
        return out;
    }

    static ObjectNode meta(int page, int total) {
        ObjectNode meta = Json.obj().put("generated_at", Json.nowSeconds()).put("total_count", total);
        meta.putObject("page").put("number", Math.max(page, 1)).put("size", PAGE_SIZE);
        return meta;
    }

    // ---------------------------------------------------------------- events

    /** POST /events: stored for, and relayed to, the devices it is meant for. */
    synchronized void createEvent(Device device, JsonNode body) {
        if (body == null || !body.isObject() || Json.text(body, "event_type") == null) {
            throw ApiError.invalid("blank-event-event_type", "event_type", "No event type");
        }
        ObjectNode payload = ((ObjectNode) body).deepCopy();
        payload.put("persisted_at", Json.nowSeconds());
        String type = Json.text(payload, "event_type");
        Profile sender = profiles.get(device.profileId);
        Set<Device> targets = new LinkedHashSet<>();
        if (type.startsWith("contact_request_")) {
            Profile other = applyContactRequest(sender, type, payload.get("body"));
            targets.addAll(devicesOf(other.id));
            targets.addAll(devicesOf(sender.id));
        } else if (SETTING_EVENTS.contains(type)) {
            for (String member : applySetting(sender, type, payload.path("body")).members) {
                targets.addAll(devicesOf(member));
            }
        } else {
            JsonNode keys = Json.at(payload, "encrypted_body", "encryption_keys");
            if (keys != null && keys.isObject() && keys.size() > 0) {
                for (Iterator<String> it = keys.fieldNames(); it.hasNext(); ) {
                    Device target = deviceByMulticastId(it.next());
                    if (target != null) {
                        targets.add(target);
                    }
                }
            } else {
                targets.addAll(devicesOf(sender.id));
            }
        }
        if (!SETTING_EVENTS.contains(type)) {
            // A setting change comes back to the sending device too: the app applies its own change from it.
            targets.remove(device);
        }
        for (Device target : targets) {
            ObjectNode envelope = Json.obj()
                    .put("id", UUID.randomUUID().toString())
                    .put("profile_id", sender.id)
                    .put("device_id", device.id)
                    .put("device_multicast_id", device.multicastId);
            envelope.set("payload", payload.deepCopy());
            addEvent(target, envelope);
        }
    }

    /** An event the server itself raises (devices, profiles). */
    private void serverEvent(Device target, String profileId, Device about, String type, ObjectNode body) {
        double now = Json.nowSeconds();
        ObjectNode payload = Json.obj()
                .put("version", "1.0.0")
                .put("event_id", UUID.randomUUID().toString())
                .put("event_type", type)
                .put("generated_at", now)
                .put("persisted_at", now);
        payload.set("body", body);
        ObjectNode envelope = Json.obj()
                .put("id", UUID.randomUUID().toString())
                .put("profile_id", profileId)
                .put("device_id", about.id)
                .put("device_multicast_id", about.multicastId);
        envelope.set("payload", payload);
        addEvent(target, envelope);
    }

    private void addEvent(Device target, ObjectNode envelope) {
        Event event = new Event();
        event.id = Json.text(envelope, "id");
        event.eventId = Json.text(envelope, "payload", "event_id");
        event.deviceId = target.id;
        event.envelope = envelope;
        events.add(event);
        event.pushed = pusher.push(target.id, command("event", Json.of("event", envelope)));
    }

    /** GET /events: the caller's events not acknowledged yet. */
    synchronized List<ObjectNode> pendingEvents(Device device) {
        List<ObjectNode> out = new ArrayList<>();
        for (Event event : events) {
            if (event.deviceId.equals(device.id) && !event.acked) {
                out.add(Json.of("event", event.envelope));
            }
        }
        return out;
    }

    /** POST /batch_event_acknowledgements: acks name the envelope id or the payload's event id. */
    synchronized void ackEvents(Device device, JsonNode params) {
        for (JsonNode ack : iterable(Json.at(params, "event_acknowledgements"))) {
            String id = Json.text(ack, "event_id");
            for (Event event : events) {
                if (event.deviceId.equals(device.id) && (event.id.equals(id) || id != null && id.equals(event.eventId))) {
                    event.acked = true;
                }
            }
        }
    }

    /** POST /batch_message_acknowledgements */
    synchronized void ackMessages(Device device, JsonNode params) {
        for (JsonNode ack : iterable(Json.at(params, "message_acknowledgements"))) {
            Message message = messages.get(Json.text(ack, "message_id"));
            if (message != null && visibleTo(message, device)) {
                message.ackedBy.add(device.id);
            }
        }
    }

    private static Iterable<JsonNode> iterable(JsonNode array) {
        return array != null && array.isArray() ? array : Json.arr();
    }

    // ---------------------------------------------------------------- init keys

    /** PATCH /initkeys_bundles: the device's signed key and identity key, and more one-time keys. */
    synchronized void uploadBundle(Device device, JsonNode params) {
        JsonNode bundle = Json.at(params, "initkeys_bundle");
        if (bundle == null || !bundle.isObject()) {
            throw ApiError.invalid("blank-initkeys_bundle-initkeys_bundle", "initkeys_bundle", "No bundle");
        }
        for (String field : new String[]{"signed_initkey_public_value", "signed_initkey_signature", "identity_key"}) {
            require(Json.text(bundle, field), field);
        }
        ObjectNode stored = ((ObjectNode) bundle).deepCopy();
        stored.remove("initkeys_attributes");
        stored.put("device_multicast_id", device.multicastId);
        stored.put("profile_id", device.profileId);
        stored.put("device_id", device.id);
        stored.put("device_sdk_id", device.sdkId != null ? device.sdkId : device.id);
        device.bundle = stored;
        Set<String> known = new LinkedHashSet<>();
        for (JsonNode key : device.oneTimeKeys) {
            known.add(key.path("public_id").asText());
        }
        for (JsonNode key : iterable(bundle.get("initkeys_attributes"))) {
            if (known.add(key.path("public_id").asText())) {
                device.oneTimeKeys.add(key.deepCopy());
            }
        }
    }

    /**
     * The socket "list_initkeys" command: a bundle for each device of the named profiles (or
     * device multicast ids), each with one one-time key taken off the device's store.
     */
    synchronized ObjectNode listInitKeys(Device caller, JsonNode params) {
        Set<Device> targets = new LinkedHashSet<>();
        for (String id : Json.texts(Json.at(params, "profile_ids"))) {
            if (profiles.containsKey(id)) {
                targets.addAll(devicesOf(id));
            } else {
                Device device = deviceByMulticastId(id);
                if (device != null) {
                    targets.add(device);
                }
            }
        }
        ArrayNode bundles = Json.arr();
        for (Device device : targets) {
            if (device.bundle == null || device.id.equals(caller.id)) {
                continue;
            }
            ObjectNode bundle = device.bundle.deepCopy();
            ArrayNode keys = bundle.putArray("initkeys_attributes");
            if (!device.oneTimeKeys.isEmpty()) {
                keys.add(device.oneTimeKeys.remove(0));
            }
            bundles.add(bundle);
        }
        ObjectNode out = Json.obj();
        out.set("initkeys_bundles", bundles);
        return out;
    }

    // ---------------------------------------------------------------- blobs

    /** POST /storage_service/presigned_url and presigned_public_url: a place to PUT a blob and a URL to GET it. */
    synchronized ObjectNode presign(Device device, JsonNode params, boolean isPublic) {
        JsonNode attachment = Json.at(params, "attachment");
        Blob blob = new Blob();
        blob.key = UUID.randomUUID().toString();
        blob.identifier = Json.text(attachment, "identifier");
        blob.uuid = Json.text(attachment, "uuid");
        blob.ownerId = device.profileId;
        blob.uploadSignature = signature();
        blob.downloadSignature = isPublic ? null : signature();
        blob.isPublic = isPublic;
        blobs.put(blob.key, blob);
        ObjectNode info = Json.obj();
        if (isPublic) {
            info.put("identifier", blob.identifier).put("uuid", blob.uuid);
        }
        info.put("upload_url", apiBase + "/blobs/" + blob.key + "?signature=" + blob.uploadSignature);
        info.put("download_url", downloadUrl(blob));
        return Json.of("attachment", info);
    }

    private String downloadUrl(Blob blob) {
        return apiBase + "/blobs/" + blob.key + (blob.isPublic ? "" : "?signature=" + blob.downloadSignature);
    }

    /** The download URL of the public blob an avatar names by identifier or uuid. */
    private String publicUrl(String id) {
        for (Blob blob : blobs.values()) {
            if (blob.isPublic && (id.equals(blob.identifier) || id.equals(blob.uuid) || id.equals(blob.key))) {
                return downloadUrl(blob);
            }
        }
        throw ApiError.invalid("not_found-avatar-id", "id", "No upload has this id");
    }

    synchronized void putBlob(String key, String signature, byte[] bytes) {
        Blob blob = blobs.get(key);
        if (blob == null || !blob.uploadSignature.equals(signature)) {
            throw new ApiError(403, null, null, "The upload URL is not valid");
        }
        blob.bytes = bytes;
    }

    synchronized byte[] getBlob(String key, String signature) {
        Blob blob = blobs.get(key);
        if (blob == null || blob.bytes == null) {
            throw ApiError.notFound("Blob");
        }
        if (!blob.isPublic && !blob.downloadSignature.equals(signature)) {
            throw new ApiError(403, null, null, "The download URL is not valid");
        }
        return blob.bytes;
    }

    // ---------------------------------------------------------------- socket frames

    private static ObjectNode command(String name, ObjectNode params) {
        ObjectNode message = Json.obj()
                .put("cmd", name)
                .put("cmd_id", UUID.randomUUID().toString())
                .put("status_code", 200);
        message.set("params", params);
        return message;
    }

    private void pushToProfile(String profileId, String exceptDeviceId, String name, ObjectNode params) {
        for (Device device : devicesOf(profileId)) {
            if (!device.id.equals(exceptDeviceId)) {
                pusher.push(device.id, command(name, params.deepCopy()));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void require(String value, String field) {
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.invalid("blank-" + field, field, field + " is missing");
        }
    }

    private String signature() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    static String sha1Hex(String value) {
        return hex(digest("SHA-1", value));
    }

    /** An address book hashes its numbers as digits only, calling code first, no '+' (SHA-1, hex). */
    static String addressBookHash(String phone) {
        return sha1Hex(phone.replaceAll("[^0-9]", ""));
    }

    private static String hash(String salt, String password) {
        return password == null ? null : hex(digest("SHA-256", salt + ":" + password));
    }

    private static byte[] digest(String algorithm, String value) {
        try {
            return MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format(Locale.ROOT, "%02x", b));
        }
        return out.toString();
    }
}
