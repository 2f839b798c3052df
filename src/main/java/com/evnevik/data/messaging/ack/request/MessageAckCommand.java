/*
 * WebSocket form of a single ack, sent as command message_ack with the caller's command id and the
 * MessageAck itself as params.
 */
package com.evnevik.data.messaging.ack.request;

import com.evnevik.data.messaging.protocol.WebSocketRequest;

public class MessageAckCommand extends WebSocketRequest<MessageAck> {

    public MessageAckCommand(MessageAck params, String commandId) {
        this.command = "message_ack";
        this.commandId = commandId;
        this.params = params;
    }
}
