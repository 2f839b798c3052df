/*
 * Incoming command reply read from JSON: its own cmd and cmd_id, the original_cmd and
 * original_cmd_id it answers, and a status code; unknown fields are skipped.
 */
package com.evnevik.data.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommandResponse implements Observer {

    @JsonProperty("cmd")
    public String cmd;

    @JsonProperty("cmd_id")
    public String cmdId;

    @JsonProperty("original_cmd")
    public String originalCmd;

    @JsonProperty("original_cmd_id")
    public String originalCmdId;

    @JsonProperty("status_code")
    public int statusCode;
}
