/*
 * Jackson-bound description of one error: a code, the field it concerns, a message, and extra data
 * kept as raw JSON so any shape parses.
 */
package com.evnevik.data.errors;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

public class ErrorDetail {
    @JsonProperty("code")
    public String code;

    @JsonProperty("field")
    public String field;

    @JsonProperty("message")
    public String message;

    @JsonProperty("custom_data")
    public JsonNode customData;
}
