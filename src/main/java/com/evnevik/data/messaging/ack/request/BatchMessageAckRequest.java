/*
 * HTTP payload for acknowledging messages in bulk. It passes the command name and id to
 * CommandRequest and nests the acks under params as message_acknowledgements.
 */
package com.evnevik.data.messaging.ack.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.data.network.model.CommandRequest;

import java.util.List;

public class BatchMessageAckRequest extends CommandRequest {

    @JsonProperty("params")
    public final AckBatchParams params;

    public BatchMessageAckRequest(String commandId, List<MessageAck> messages) {
        super("batch_message_acknowledgement", commandId);
        // AckBatchParams keeps the caller's list by reference rather than copying it.
        params = new AckBatchParams(messages);
    }

    private static class AckBatchParams {

        @JsonProperty("message_acknowledgements")
        List<MessageAck> messageAckList;

        public AckBatchParams(List<MessageAck> messageAckList) {
            this.messageAckList = messageAckList;
        }
    }
}
