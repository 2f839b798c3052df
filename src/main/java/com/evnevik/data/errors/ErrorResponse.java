/*
 * Jackson-bound error parameters with user-facing messages and a list of per-field error details,
 * also typed as an Observer.
 */
package com.evnevik.data.errors;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

import java.util.List;

public class ErrorResponse implements Observer {
    @JsonProperty("human_messages")
    public List<String> humanMessages;

    @JsonProperty("errors")
    public List<ErrorDetail> errors;
}
