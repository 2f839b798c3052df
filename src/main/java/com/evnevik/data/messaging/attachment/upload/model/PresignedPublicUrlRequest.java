/*
 * Builds the command body that asks the server for a presigned public URL for one attachment, sent
 * as the create_presigned_public_url command with the given token. Jackson writes it as profile_id
 * plus params.attachment, which holds identifier and uuid. The two nested classes exist only to
 * give that nesting.
 */
package com.evnevik.data.messaging.attachment.upload.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.data.network.model.CommandRequest;

public class PresignedPublicUrlRequest extends CommandRequest {

    @JsonProperty("profile_id")
    private final String profile;

    @JsonProperty("params")
    private final AttachmentParams params;

    public PresignedPublicUrlRequest(String token,
                                     String profileId,
                                     String identifier,
                                     String uuid) {
        super("create_presigned_public_url", token);

        this.profile = profileId;
        // Identifier and uuid are stored exactly as given and appear together under
        // params.attachment.
        this.params = new AttachmentParams(new AttachmentIdentifierPayload(identifier, uuid));
    }

    private static class AttachmentParams {
        @JsonProperty("attachment")
        AttachmentIdentifierPayload attachmentIdentifier;

        AttachmentParams(AttachmentIdentifierPayload payload) {
            this.attachmentIdentifier = payload;
        }
    }

    private static class AttachmentIdentifierPayload {
        @JsonProperty("identifier")
        public String identifier;

        @JsonProperty("uuid")
        public String uuid;

        AttachmentIdentifierPayload(String identifier, String uuid) {
            this.identifier = identifier;
            this.uuid = uuid;
        }
    }
}
