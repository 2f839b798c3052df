/*
 * WebSocket command update_writing_status that carries a conversation id and an is-writing flag as
 * params, plus the caller's command id.
 */
package com.evnevik.data.messaging.typing;

import com.evnevik.data.messaging.protocol.WebSocketRequest;

public class WritingStatusCommand extends WebSocketRequest<WritingStatusParams> {

    public WritingStatusCommand(String commandId, String conversationId, boolean isWriting) {
        this.commandId = commandId;
        this.command = "update_writing_status";
        this.params = new WritingStatusParams(conversationId, isWriting);
    }
}
