/*
 * Jackson target for the reply to the presigned public URL command. It reads params.attachment
 * into identifier, uuid, download_url and upload_url. Unknown properties of the outer object are
 * ignored.
 */
package com.evnevik.data.messaging.attachment.upload.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.data.network.model.CommandResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PresignedPublicUrlResponse extends CommandResponse {

    @JsonProperty("params")
    public ResponseParams params;

    public static class ResponseParams {
        @JsonProperty("attachment")
        public AttachmentInfo attachmentInfo;
    }

    public static class AttachmentInfo {
        @JsonProperty("identifier")
        public String identifier;

        @JsonProperty("uuid")
        public String uuid;

        @JsonProperty("download_url")
        public String downloadUrl;

        @JsonProperty("upload_url")
        public String uploadUrl;
    }
}
