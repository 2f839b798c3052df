/*
 * Builds the outgoing "conversation" command that changes a conversation's avatar, its name, or
 * both, ready for Jackson to serialize. Each of the four static factories makes the avatar part,
 * the name part or both, wraps them in a ConversationParams, and passes the fixed command type and
 * the caller's correlation id to the CommandRequest constructor. The result is written as a
 * "params" object whose "avatar" and "profile" keys carry the two parts. Any part a factory does
 * not make stays null.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

/**
 * The constructor is private, so the four factories are the only way to create one, and every
 * instance carries the command type "conversation".
 */
public final class ConversationRequest extends CommandRequest {
    @JsonProperty("params")
    private final ConversationParams params;

    private ConversationRequest(final String commandType, final String correlationId, final ConversationParams params) {
        super(commandType, correlationId);
        this.params = params;
    }

    /**
     * Avatar only: fileName and fileKeyId become the avatar's "filename" and "id", and no name
     * part is made.
     */
    public static ConversationRequest createWithAvatar(final String correlationId,
                                                       final String fileName,
                                                       final String fileKeyId) {
        final AvatarUpdate avatarUpdate = AvatarUpdate.create(fileName, fileKeyId);
        final ConversationParams params = new ConversationParams(avatarUpdate);
        return new ConversationRequest("conversation", correlationId, params);
    }

    /**
     * Sends only the removal marker: the avatar object becomes {"_destroy":"true"} with no
     * filename or id, and no name part is made.
     */
    public static ConversationRequest createAvatarRemoval(final String correlationId) {
        final AvatarUpdate avatarUpdate = AvatarUpdate.createDestroy();
        final ConversationParams params = new ConversationParams(avatarUpdate);
        return new ConversationRequest("conversation", correlationId, params);
    }

    /**
     * Sets the avatar and the name in one command, so both changes share one correlation id.
     */
    public static ConversationRequest createWithAvatarAndName(final String correlationId,
                                                              final String fileName,
                                                              final String fileKeyId,
                                                              final String name) {
        final AvatarUpdate avatarUpdate = AvatarUpdate.create(fileName, fileKeyId);
        final ConversationNameUpdate conversationNameUpdate = new ConversationNameUpdate(name);
        final ConversationParams params = new ConversationParams(avatarUpdate, conversationNameUpdate);
        return new ConversationRequest("conversation", correlationId, params);
    }

    public static ConversationRequest createWithName(final String correlationId,
                                                     final String name) {
        final ConversationNameUpdate conversationNameUpdate = new ConversationNameUpdate(name);
        final ConversationParams params = new ConversationParams(conversationNameUpdate);
        return new ConversationRequest("conversation", correlationId, params);
    }

    /**
     * Each constructor fills one part or both and leaves the rest null. This class has no
     * inclusion rule of its own, so how a null part is written depends on the mapper's settings.
     */
    public static class ConversationParams {
        @JsonProperty("avatar")
        AvatarUpdate avatar;
        @JsonProperty("profile")
        ConversationNameUpdate profile;

        public ConversationParams(AvatarUpdate update) {
            avatar = update;
        }

        public ConversationParams(AvatarUpdate update, ConversationNameUpdate profile) {
            this.avatar = update;
            this.profile = profile;
        }

        public ConversationParams(ConversationNameUpdate profile) {
            this.profile = profile;
        }
    }

    /**
     * NON_NULL drops unset keys. For example, create("a.png", "k1") writes
     * {"filename":"a.png","id":"k1"}, and createDestroy() writes only "_destroy".
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class AvatarUpdate {
        @JsonProperty("_destroy")
        String destroy;
        @JsonProperty("filename")
        String filename;
        @JsonProperty("id")
        String id;

        static AvatarUpdate create(final String filename, final String id) {
            final AvatarUpdate update = new AvatarUpdate();
            update.filename = filename;
            update.id = id;
            return update;
        }

        static AvatarUpdate createDestroy() {
            final AvatarUpdate update = new AvatarUpdate();
            // The flag is the string "true", not a JSON boolean.
            update.destroy = "true";
            return update;
        }
    }

    @JsonInclude
    public static class ConversationNameUpdate {
        @JsonProperty("name")
        String name;

        public ConversationNameUpdate(String name) {
            this.name = name;
        }
    }
}
