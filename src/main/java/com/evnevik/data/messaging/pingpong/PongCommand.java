/*
 * Websocket request named "pong" with empty string params, carrying the given timestamp and
 * command id.
 */
package com.evnevik.data.messaging.pingpong;

import com.evnevik.data.messaging.protocol.WebSocketRequest;

class PongCommand extends WebSocketRequest<String> {

    PongCommand(long timestamp, String commandId) {
        this.timestamp = timestamp;
        this.commandId = commandId;
        this.command = "pong";
        this.params = "";
    }
}
