/*
 * Defines the Jackson models for a paged fetch of remote events, with EventFetchResponse as the
 * page item type given to PagedResponse. Parsing nests from EventFetchResponse.params into one
 * EventEnvelope, whose payload carries the event id, type and timestamps plus an encrypted body, a
 * plain JSON body, or both.
 */
package com.evnevik.data.eventing.sync;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.domain.observer.Observer;

import java.util.Map;

/**
 * Represents a paged fetch of remote events.
 */
public class EventFetchRequest extends PagedResponse<EventFetchRequest.EventFetchResponse> {

    public static class EventFetchResponse extends CommandResponse {

        @JsonProperty("params")
        public EventFetchParams params;
    }

    public static class EventFetchParams implements Observer {
        @JsonProperty("event")
        public EventEnvelope eventJson;
    }

    public static class EventEnvelope {

        @JsonProperty("id")
        public String id;

        @JsonProperty("profile_id")
        public String profileId;

        @JsonProperty("device_id")
        public String deviceId;

        @JsonProperty("device_multicast_id")
        public String deviceMulticastId;

        @JsonProperty("payload")
        public EventPayload payloadJson;

    }

    public static class EventPayload {

        @JsonProperty("version")
        public String version;

        @JsonProperty("event_id")
        public String eventId;

        @JsonProperty("event_type")
        public String eventType;

        /**
         * Primitive double, so if the JSON omits the key the value stays 0.0 instead of null; the
         * same holds for persistedAt.
         */
        @JsonProperty("generated_at")
        public double generatedAt;

        @JsonProperty("persisted_at")
        public double persistedAt;

        @JsonProperty("encrypted_body")
        public EncryptedPayload encryptedBody;

        /**
         * Kept as an untyped JsonNode tree, so any body shape is accepted here without a model
         * class.
         */
        @JsonProperty("body")
        public JsonNode body;

    }

    public static class EncryptedPayload implements Observer {

        @JsonProperty("encrypted_payload")
        public String encryptedPayload;

        /**
         * Read from a JSON object whose values are all strings; a non-string value would fail
         * mapping into this Map.
         */
        @JsonProperty("encryption_keys")
        public Map<String, String> encryptionKeys;

        @JsonProperty("initialization_vector")
        public String initializationVector;

        @JsonProperty("sender_device_id")
        public String senderDeviceId;

        @JsonProperty("sender_device_multicast_id")
        public String senderDeviceMulticastId;

    }

}
