package com.evnevik.data.eventing.sync;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

import java.util.List;

/**
 * Acknowledges to the server that a set of synced events were received, along with the results of processing them.
 */
public class BatchAcknowledgementRequest extends CommandRequest {

    @JsonProperty("params")
    public final BatchAcknowledgementParams params;

    public BatchAcknowledgementRequest(String requestId, List<EventAcknowledgement> acknowledgements) {
        super("batch_event_acknowledgement", requestId);
        // The params serialize as {"event_acknowledgements": [...]}. The list is not copied, so
        // any change to it before serialization shows up in what is sent.
        this.params = new BatchAcknowledgementParams(acknowledgements);
    }

    private static class BatchAcknowledgementParams {

        @JsonProperty("event_acknowledgements")
        List<EventAcknowledgement> ackList;

        public BatchAcknowledgementParams(List<EventAcknowledgement> ackList) {
            this.ackList = ackList;
        }
    }

}
