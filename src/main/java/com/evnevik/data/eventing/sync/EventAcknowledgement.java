package com.evnevik.data.eventing.sync;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Acknowledges a single event fetched by the EventFetchRequest.
 *
 * status - HTTP Status code of the event
 *
 */
public final class EventAcknowledgement {

    /**
     * Event success status code
     */
    private static final int EVENT_SUCCESS_CODE = 200;

    /**
     * Event failure status code.
     */
    private static final int EVENT_FAILURE_CODE = 422;

    @JsonProperty("event_id")
    public String id;

    @JsonProperty("status")
    public int status;

    @JsonProperty("error")
    public String error;

    @JsonProperty("meta")
    public EventAcknowledgementMeta meta;

    private static class EventAcknowledgementMeta {

        @JsonProperty("os")
        String operatingSystem;
    }

    /**
     * Private, so instances come only from success or failure. Status therefore starts as 200 or
     * 422, though the public fields can be reassigned afterwards.
     */
    private EventAcknowledgement(String id, int statusCode, String errorString) {
        this.id = id;
        this.status = statusCode;
        this.error = errorString;

        this.meta = new EventAcknowledgementMeta();
        // Every acknowledgement reports "Android" as the os in meta, whatever its status.
        this.meta.operatingSystem = "Android";
    }

    /**
     * Factory function for providing a success acknowledgement for the event with the given ID.
     * @param id - The event Id
     */
    public static EventAcknowledgement success(String id) {
        // Status is 200 and error is left null.
        return new EventAcknowledgement(id, EVENT_SUCCESS_CODE, null);
    }

    /**
     * Factory function for providing a failure acknowledgement for event with the given ID and failure code.
     * @param id - The event id
     * @param error - The nature of the event failure
     */
    public static EventAcknowledgement failure(String id, String error) {
        // Every failure gets status 422. The error text is passed through unchanged, even when it
        // is null or empty.
        return new EventAcknowledgement(id, EVENT_FAILURE_CODE, error);
    }
}
