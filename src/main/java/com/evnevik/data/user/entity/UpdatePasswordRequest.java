/*
 * Builds the "update_password_code" command, which sends the current password and the new one. It
 * serializes as params.password_code with the keys current_password and password.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

/**
 * The constructor is private, so create() is the only way to make one.
 */
public final class UpdatePasswordRequest extends CommandRequest {
    @JsonProperty("params")
    private final PasswordParams params;

    private UpdatePasswordRequest(final String commandType, final String correlationId, final PasswordParams params) {
        super(commandType, correlationId);
        this.params = params;
    }

    public static UpdatePasswordRequest create(final String correlationId, final String currentPassword, final String newPassword) {
        final PasswordFields fields = new PasswordFields();
        fields.currentPassword = currentPassword;
        fields.newPassword = newPassword;
        final PasswordParams params = new PasswordParams(fields);
        return new UpdatePasswordRequest("update_password_code", correlationId, params);
    }

    public static class PasswordParams {
        @JsonProperty("password_code")
        PasswordFields passwords;

        public PasswordParams(PasswordFields fields) {
            passwords = fields;
        }
    }

    /**
     * The fields are package-private with no setters, and create() is the only code here that
     * fills them.
     */
    public static class PasswordFields {
        @JsonProperty("current_password")
        String currentPassword;
        /**
         * The new password is written under the key "password", next to "current_password".
         */
        @JsonProperty("password")
        String newPassword;
    }
}
