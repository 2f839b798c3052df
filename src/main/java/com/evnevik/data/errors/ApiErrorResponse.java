/*
 * JSON command response carrying an error message and structured error parameters, bound by
 * Jackson.
 */
package com.evnevik.data.errors;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;

public class ApiErrorResponse extends CommandResponse {
    @JsonProperty("message")
    public String message;

    @JsonProperty("params")
    public ErrorResponse params;
}
