/*
 * Password payload serialised with "password" and "password_confirmation" keys.
 */
package com.evnevik.data.password.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PasswordRequest {
    @JsonProperty("password")
    public String password;
    @JsonProperty("password_confirmation")
    public String passwordConfirmation;

    public PasswordRequest(String password, String passwordConfirmation) {
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }

    /**
     * Leaves passwordConfirmation null, so NON_NULL drops that key and only "password" is sent.
     */
    public PasswordRequest(String password) {
        this.password = password;
    }
}
