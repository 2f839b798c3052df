/*
 * Carries one encrypted message: its header, the sending device id, the encrypted payload string
 * and the list of per-device keys. Instances come only from EncryptedMessageBuilder, whose build
 * passes the builder to the private constructor, and that constructor validates before copying
 * fields. No field can be reassigned after build, but the keys list is held by reference. Changes
 * a caller makes to that list show through getKeys and affect equals and hashCode.
 */
package com.evnevik.domain.conversations.models;

import java.util.List;

import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public class EncryptedMessage {
    private final MessageHeader header;
    private final String senderDeviceId;
    private final String payload;
    private final List<DeviceKey> keys;

    private EncryptedMessage(EncryptedMessageBuilder builder) {
        // Only payload and keys are checked, so header and senderDeviceId can arrive unset from
        // the builder.
        validate(builder);
        this.header = builder.header;
        this.senderDeviceId = builder.senderDeviceId;
        this.payload = builder.payload;
        this.keys = builder.keys;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        EncryptedMessage that = (EncryptedMessage) other;

        // equals, and hashCode below, call methods on header and senderDeviceId with no null
        // checks, so both must be set before a message is compared or put in a hash-based
        // collection.
        if (!header.equals(that.header)) return false;
        if (!senderDeviceId.equals(that.senderDeviceId)) return false;
        if (!payload.equals(that.payload)) return false;
        return keys.equals(that.keys);
    }

    @Override
    public int hashCode() {
        int result = header.hashCode();
        result = 31 * result + senderDeviceId.hashCode();
        result = 31 * result + payload.hashCode();
        result = 31 * result + keys.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EncryptedMessage{" +
                "messageHeader=" + header +
                ", senderDeviceMulticastId=" + senderDeviceId +
                ", payload='" + payload + '\'' +
                ", keyList=" + keys +
                '}';
    }

    public MessageHeader getHeader() {
        return header;
    }

    public String getSenderDeviceId() {
        return senderDeviceId;
    }

    public String getPayload() {
        return payload;
    }

    public List<DeviceKey> getKeys() {
        return keys;
    }

    private void validate(EncryptedMessageBuilder builder) {
        // The casts to Object make both calls resolve to the Object-typed checkNotEmpty overload.
        Preconditions.checkNotEmpty((Object) builder.payload);
        Preconditions.checkNotEmpty((Object) builder.keys);
    }

    public static final class EncryptedMessageBuilder {
        private MessageHeader header;
        private String senderDeviceId;
        private String payload;
        private List<DeviceKey> keys;

        public EncryptedMessageBuilder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public EncryptedMessageBuilder setSenderDeviceId(String senderDeviceId) {
            this.senderDeviceId = senderDeviceId;
            return this;
        }

        public EncryptedMessageBuilder setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public EncryptedMessageBuilder setKeys(List<DeviceKey> keys) {
            this.keys = keys;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current values, so the builder can be
         * reused. The keys list is passed on, not copied.
         */
        public EncryptedMessage build() throws NullValueException {
            return new EncryptedMessage(this);
        }
    }
}
