/*
 * Serializable acknowledgement for one message, created through the success factory (status 200,
 * no error) or the failure factory (status 500 with error text). Each instance carries a meta
 * block with fixed platform and app-version strings. NON_NULL inclusion drops the error key from
 * success acks, because their error is null.
 */
package com.evnevik.data.messaging.ack.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public final class MessageAck {

    private MessageAck(String id, int status, String error) {
        this.id = id;
        this.status = status;
        this.error = error;
        this.meta = new MessageAckMeta();
        meta.appPlatform = "Android";
        meta.appVersion = "1.6.1";
    }

    public static MessageAck success(String messageId) {
        return new MessageAck(messageId, 200, null);
    }

    public static MessageAck failure(String messageId, String error) {
        return new MessageAck(messageId, 500, error);
    }

    @JsonProperty("error")
    public String error;

    @JsonProperty("message_id")
    public String id;

    @JsonProperty("status")
    public int status;

    @JsonProperty("meta")
    public MessageAckMeta meta;

    /**
     * These fields are package-private and have no getters; Jackson reaches them through their
     * JsonProperty annotations.
     */
    private static class MessageAckMeta {

        @JsonProperty("app_platform")
        String appPlatform;

        @JsonProperty("app_version")
        String appVersion;
    }

}
