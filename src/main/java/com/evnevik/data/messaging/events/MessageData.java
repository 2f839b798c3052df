/*
 * Models one chat message on the wire, used both as the params of outgoing "message" commands and
 * when decoding incoming ones. Jackson reads it through the public no-arg constructor and the
 * fields, skipping unknown keys and leaving null fields out when writing. Sending code builds it
 * through MessageDataBuilder, whose build copies every builder field into a new instance through
 * the private constructor. The builder has no setter for serverTimestamp, so built instances
 * always carry a null one and omit "created_at" when serialized.
 */
package com.evnevik.data.messaging.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageData implements Observer {
    @JsonProperty("id")
    public String id;
    @JsonProperty("conversation_id")
    public String conversationId;
    @JsonProperty("conversation_name")
    public String conversationName;
    @JsonProperty("conversation_kind")
    public String conversationKind;
    @JsonProperty("sender_id")
    public String senderProfileId;
    @JsonProperty("sender_device_multicast_id")
    public String senderDeviceMulticastId;
    /**
     * Primitive, so it is always written, as 0.0 when never set; the builder's long value widens
     * to double, so 1500 becomes 1500.0.
     */
    @JsonProperty("sent_at")
    public double localTimestamp;
    /**
     * Nullable, so a missing "created_at" decodes to null and a null value is left out on write.
     */
    @JsonProperty("created_at")
    public Double serverTimestamp;
    @JsonProperty("initialization_vector")
    public String initVector;
    @JsonProperty("payload")
    public String payload;
    @JsonProperty("recipient_ids")
    public List<String> recipientIds;
    @JsonProperty("message_keys_attributes")
    public List<MulticastPayload> keyAttributeList;
    /**
     * Primitive, so "silent" is always written, false by default.
     */
    @JsonProperty("silent")
    public boolean silent;
    /**
     * Null when unset, and then omitted from the JSON.
     */
    @JsonProperty("burn_on_read_time")
    public Integer burnOnReadTime;

    public MessageData() {
        // Decoding starts from an empty key list, so a message with no "message_keys_attributes"
        // key still has a non-null list. The builder path instead passes through whatever was set,
        // which is null if setKeyAttributes was never called.
        keyAttributeList = new ArrayList<>();
    }

    private MessageData(MessageDataBuilder builder) {
        id = builder.id;
        conversationId = builder.conversationId;
        conversationName = builder.conversationName;
        conversationKind = builder.conversationKind;
        senderProfileId = builder.senderProfileId;
        senderDeviceMulticastId = builder.senderDeviceMulticastId;
        localTimestamp = builder.localTimestamp;
        serverTimestamp = builder.serverTimestamp;
        initVector = builder.initVector;
        payload = builder.payload;
        // The lists are stored by reference, not copied.
        recipientIds = builder.recipientIds;
        keyAttributeList = builder.keyAttributes;
        silent = builder.silent;
        burnOnReadTime = builder.burnOnReadTime;
    }

    public static final class MessageDataBuilder {
        private String id;
        private String conversationId;
        private String conversationName;
        private String conversationKind;
        private String senderProfileId;
        private String senderDeviceMulticastId;
        /**
         * Held as long and widened to double when copied into the message.
         */
        private long localTimestamp;
        private Double serverTimestamp;
        private String initVector;
        private String payload;
        private List<String> recipientIds;
        private List<MulticastPayload> keyAttributes;
        private boolean silent;
        private Integer burnOnReadTime;

        public MessageDataBuilder() {
        }

        public MessageDataBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public MessageDataBuilder setConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public MessageDataBuilder setConversationName(String conversationName) {
            this.conversationName = conversationName;
            return this;
        }

        public MessageDataBuilder setSenderProfileId(String senderProfileId) {
            this.senderProfileId = senderProfileId;
            return this;
        }

        public MessageDataBuilder setSenderDeviceMulticastId(String senderDeviceMulticastId) {
            this.senderDeviceMulticastId = senderDeviceMulticastId;
            return this;
        }

        public MessageDataBuilder setLocalTimestamp(long localTimestamp) {
            this.localTimestamp = localTimestamp;
            return this;
        }

        public MessageDataBuilder setInitVector(String initVector) {
            this.initVector = initVector;
            return this;
        }

        public MessageDataBuilder setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public MessageDataBuilder setRecipientIds(List<String> recipientIds) {
            this.recipientIds = recipientIds;
            return this;
        }

        public MessageDataBuilder setKeyAttributes(List<MulticastPayload> keyAttributes) {
            this.keyAttributes = keyAttributes;
            return this;
        }

        public MessageDataBuilder setConversationKind(String conversationKind) {
            this.conversationKind = conversationKind;
            return this;
        }

        public MessageDataBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public MessageDataBuilder setBurnOnReadTime(Integer burnOnReadTime) {
            this.burnOnReadTime = burnOnReadTime;
            return this;
        }

        public MessageData build() {
            return new MessageData(this);
        }
    }
}
