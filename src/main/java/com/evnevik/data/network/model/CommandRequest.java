/*
 * Outgoing command written to JSON as a cmd name and a cmd_id identifier, both set only through
 * the constructor.
 */
package com.evnevik.data.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.domain.observer.Observer;

public class CommandRequest implements Observer {

    @JsonProperty("cmd")
    private String cmd;

    @JsonProperty("cmd_id")
    private String cmdId;

    public CommandRequest(String cmd, String cmdId) {
        this.cmd = cmd;
        this.cmdId = cmdId;
    }
}
