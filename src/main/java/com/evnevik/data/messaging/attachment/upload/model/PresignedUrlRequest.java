/*
 * Builds the command body that asks for a presigned URL, sent as the create_presigned_url command
 * with the given token. It serializes as profile_id plus params.attachment, which here carries
 * only an identifier field.
 */
package com.evnevik.data.messaging.attachment.upload.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.data.network.model.CommandRequest;

public class PresignedUrlRequest extends CommandRequest {

    @JsonProperty("profile_id")
    private final String profile;

    @JsonProperty("params")
    private final AttachmentParams params;

    public PresignedUrlRequest(String token,
                               String profileId,
                               String uuid) {
        super("create_presigned_url", token);

        this.profile = profileId;
        // The constructor's uuid argument is what gets written as the attachment's identifier
        // field.
        this.params = new AttachmentParams(new AttachmentIdentifierPayload(uuid));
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

        AttachmentIdentifierPayload(String identifier) {
            this.identifier = identifier;
        }
    }
}
