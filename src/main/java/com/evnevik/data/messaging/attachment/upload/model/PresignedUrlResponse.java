/*
 * Jackson target for the presigned URL reply, reading download_url and upload_url from
 * params.attachment, with unknown properties of the outer object ignored. Unlike the public
 * variant, it maps no identifier or uuid.
 */
package com.evnevik.data.messaging.attachment.upload.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.data.network.model.CommandResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PresignedUrlResponse extends CommandResponse {

    @JsonProperty("params")
    public ResponseParams params;

    public static class ResponseParams {
        @JsonProperty("attachment")
        public AttachmentInfo attachmentInfo;
    }

    public static class AttachmentInfo {
        @JsonProperty("download_url")
        public String downloadUrl;

        @JsonProperty("upload_url")
        public String uploadUrl;
    }
}
