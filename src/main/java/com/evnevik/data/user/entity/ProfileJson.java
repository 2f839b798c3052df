/*
 * Maps a profile object to and from its snake_case JSON keys with Jackson. When reading, unknown
 * keys are skipped and absent keys leave the boxed fields null. When writing, NON_NULL drops every
 * null field, so only set values reach the JSON. The builder sets at most handle, name, phone
 * number and searchable, so a built object serializes to those keys alone.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.conversation.entity.MutedUntil;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProfileJson {
    /**
     * Filled only by reading JSON. The builder constructor does not copy it, so it is null on
     * every built object.
     */
    @JsonProperty("unread_messages_count")
    public Integer unreadMessages;
    @JsonProperty("id")
    public String id;
    @JsonProperty("user_id")
    public String userId;
    @JsonProperty("handle")
    public String handle;
    @JsonProperty("name")
    public String name;
    @JsonProperty("avatar_url")
    public String avatarUrl;
    @JsonProperty("phone_number")
    public String phoneNumber;
    @JsonProperty("current_status")
    public String currentStatus;
    @JsonProperty("created_at")
    public Long createdAt;
    @JsonProperty("last_seen_at")
    public Long lastSeenAt;
    @JsonProperty("muted_until")
    public MutedUntil mutedUntil;
    @JsonProperty("suggested_signed_initkey_public_id")
    public String suggestedSignedInitKeyPublicId;
    @JsonProperty("hashed_address_book_entry")
    public String hashedAddressBookEntry;
    /**
     * Boxed Booleans keep a missing key distinct from false. Unboxing a null one into a primitive
     * boolean throws NullPointerException.
     */
    @JsonProperty("searchable")
    public Boolean searchable;
    @JsonProperty("enabled")
    public Boolean enabled;
    @JsonProperty("updated_at")
    public Long updatedAt;
    @JsonProperty("status")
    public String status;
    @JsonProperty("one_to_one_conversation_id")
    public String oneToOneConversationId;

    /**
     * Jackson uses this no-argument constructor when reading, because the only other constructor
     * is private and takes a builder.
     */
    public ProfileJson() {
    }

    /**
     * Copies all seventeen builder fields. The builder has no with… method for most of them, so
     * those are always null.
     */
    private ProfileJson(ProfileJsonBuilder builder) {
        id = builder.id;
        userId = builder.userId;
        handle = builder.handle;
        name = builder.name;
        avatarUrl = builder.avatarUrl;
        phoneNumber = builder.phoneNumber;
        currentStatus = builder.currentStatus;
        createdAt = builder.createdAt;
        lastSeenAt = builder.lastSeenAt;
        mutedUntil = builder.mutedUntil;
        suggestedSignedInitKeyPublicId = builder.suggestedSignedInitKeyPublicId;
        hashedAddressBookEntry = builder.hashedAddressBookEntry;
        searchable = builder.searchable;
        enabled = builder.enabled;
        updatedAt = builder.updatedAt;
        status = builder.status;
        oneToOneConversationId = builder.oneToOneConversationId;
    }

    /**
     * Example: new ProfileJsonBuilder().withName("Ann").build() serializes to {"name":"Ann"},
     * because NON_NULL drops the other seventeen null fields.
     */
    public static final class ProfileJsonBuilder {
        private String id;
        private String userId;
        private String handle;
        private String name;
        private String avatarUrl;
        private String phoneNumber;
        private String currentStatus;
        private Long createdAt;
        private Long lastSeenAt;
        private MutedUntil mutedUntil;
        private String suggestedSignedInitKeyPublicId;
        private String hashedAddressBookEntry;
        private Boolean searchable;
        private Boolean enabled;
        private String status;
        private Long updatedAt;
        private String oneToOneConversationId;

        public ProfileJsonBuilder withHandle(String handle) {
            this.handle = handle;
            return this;
        }

        public ProfileJsonBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public ProfileJsonBuilder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Passing null leaves "searchable" out of the written JSON rather than sending false.
         */
        public ProfileJsonBuilder withSearchable(Boolean searchable) {
            this.searchable = searchable;
            return this;
        }

        public ProfileJson build() {
            return new ProfileJson(this);
        }

    }
}
