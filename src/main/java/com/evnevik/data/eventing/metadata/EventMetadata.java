/*
 * Holds one event's metadata in mutable fields: event type, generation and persistence times, id,
 * plain and encrypted payload JSON, sender id and associated object id. An instance can be filled
 * in three ways: the builder collects values through chained setters and passes itself to the
 * builder constructor in build(); the all-arguments constructor takes them directly; or the
 * no-argument constructor is followed by the setters. No value is checked, so any field may be
 * null, and every field can still be changed after construction.
 */
package com.evnevik.data.eventing.metadata;

public class EventMetadata {

    private String eventType;
    /**
     * Boxed Double, so null means the time was never set; EventFetchRequest.EventPayload holds the
     * same timestamps as primitive doubles that fall back to 0.0.
     */
    private Double generatedAt;
    private Double persistedAt;
    private String id;
    /**
     * Plain and encrypted payloads are stored independently as raw JSON strings, and setting one
     * never clears the other.
     */
    private String payloadJson;
    private String encryptedPayloadJson;
    private String senderId;
    private String associatedObjectId;

    /**
     * Reads the builder's private fields directly, which Java permits because the builder is
     * nested in this class; values are copied now, so later builder setter calls do not change
     * this instance.
     */
    public EventMetadata(EventMetadataBuilder builder) {
        this.eventType = builder.eventType;
        this.generatedAt = builder.generatedAt;
        this.persistedAt = builder.persistedAt;
        this.id = builder.id;
        this.payloadJson = builder.payloadJson;
        this.encryptedPayloadJson = builder.encryptedPayloadJson;
        this.senderId = builder.senderId;
        this.associatedObjectId = builder.associatedObjectId;
    }

    /**
     * Parameter order differs from field order because id comes before eventType. Swapping
     * these two String arguments still compiles, so check call sites.
     */
    public EventMetadata(String id, String eventType, Double generatedAt, Double persistedAt, String payloadJson, String encryptedPayloadJson, String senderId, String associatedObjectId) {
        this.id = id;
        this.eventType = eventType;
        this.generatedAt = generatedAt;
        this.persistedAt = persistedAt;
        this.payloadJson = payloadJson;
        this.encryptedPayloadJson = encryptedPayloadJson;
        this.senderId = senderId;
        this.associatedObjectId = associatedObjectId;
    }

    /**
     * Leaves every field null; values arrive only through the setters afterwards.
     */
    public EventMetadata() {

    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Double getGeneratedAt() {
        return generatedAt;
    }

    public void setGeneratedAt(Double generatedAt) {
        this.generatedAt = generatedAt;
    }

    public Double getPersistedAt() {
        return persistedAt;
    }

    public void setPersistedAt(Double persistedAt) {
        this.persistedAt = persistedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayloadJson() {
        return payloadJson;
    }

    public void setPayloadJson(String payloadJson) {
        this.payloadJson = payloadJson;
    }

    public String getEncryptedPayloadJson() {
        return encryptedPayloadJson;
    }

    public void setEncryptedPayloadJson(String encryptedPayloadJson) {
        this.encryptedPayloadJson = encryptedPayloadJson;
    }

    public String getAssociatedObjectId() {
        return associatedObjectId;
    }

    public void setAssociatedObjectId(String associatedObjectId) {
        this.associatedObjectId = associatedObjectId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Each setter stores one value and returns this, so calls chain, e.g. new
     * EventMetadataBuilder().setId(a).setEventType(b).build(); a setter never called leaves its
     * field null, and calling one twice keeps the last value.
     */
    public static final class EventMetadataBuilder {
        private String id;
        private Double generatedAt;
        private Double persistedAt;
        private String eventType;
        private String payloadJson;
        private String encryptedPayloadJson;
        private String senderId;
        private String associatedObjectId;

        public EventMetadataBuilder() {

        }

        public EventMetadataBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public EventMetadataBuilder setPersistedAt(Double persistedAt) {
            this.persistedAt = persistedAt;
            return this;
        }

        public EventMetadataBuilder setGeneratedAt(Double generatedAt) {
            this.generatedAt = generatedAt;
            return this;
        }

        public EventMetadataBuilder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public EventMetadataBuilder setPayloadJson(String payloadJson) {
            this.payloadJson = payloadJson;
            return this;
        }

        public EventMetadataBuilder setEncryptedPayloadJson(String encryptedPayloadJson) {
            this.encryptedPayloadJson = encryptedPayloadJson;
            return this;
        }

        public EventMetadataBuilder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public EventMetadataBuilder setAssociatedObjectId(String associatedObjectId) {
            this.associatedObjectId = associatedObjectId;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * yield several objects that differ only by the setters called between builds.
         */
        public EventMetadata build() {
            return new EventMetadata(this);
        }
    }
}
