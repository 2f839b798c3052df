/*
 * Part of the stand-in messaging server (see MessagingServer): a refused call, answered over HTTP
 * as {params: {errors: [...], human_messages: [...]}} and over the socket with status_code 422.
 */
package com.evnevik.stubserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class ApiError extends RuntimeException {
    final int status;
    final String code;
    final String field;
    ObjectNode customData;

    ApiError(int status, String code, String field, String message) {
        super(message);
        this.status = status;
        this.code = code;
        this.field = field;
    }

    /** A refused value: 422 with one error entry whose code the app matches on. */
    static ApiError invalid(String code, String field, String message) {
        return new ApiError(422, code, field, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, null, null, what + " not found");
    }

    static ApiError unauthorized() {
        return new ApiError(401, null, null, null);
    }

    /** The error params: errors[] with human_messages[] paired by index. */
    ObjectNode params() {
        ObjectNode params = Json.obj();
        ArrayNode errors = params.putArray("errors");
        ObjectNode error = errors.addObject();
        error.put("code", code);
        error.put("field", field);
        error.put("message", getMessage());
        if (customData != null) {
            error.set("custom_data", customData);
        }
        params.putArray("human_messages").add(getMessage());
        return params;
    }
}
