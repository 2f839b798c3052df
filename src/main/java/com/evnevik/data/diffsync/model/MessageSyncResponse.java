/*
 * Jackson model for a message sync item whose "params" object holds the message data under the
 * "message" key.
 */
package com.evnevik.data.diffsync.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.messaging.events.MessageData;
import com.evnevik.data.network.model.CommandResponse;

public class MessageSyncResponse extends CommandResponse {
    @JsonProperty("params")
    public MessageSyncParams params;

    public static class MessageSyncParams {
        @JsonProperty("message")
        public MessageData message;
    }
}
