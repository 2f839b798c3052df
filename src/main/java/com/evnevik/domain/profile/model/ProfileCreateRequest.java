/*
 * Immutable sign-up data for a password profile, put together through the nested builder and fixed
 * when build() runs. Setters can be called in any order and more than once, and the last value
 * wins. Nothing is validated, so any field that was never set stays null. The chosen password and
 * its confirmation are only reachable through their own getters, because the Credentials methods
 * return other fields.
 */
package com.evnevik.domain.profile.model;

import com.evnevik.domain.security.Credentials;

/**
 * Sign-up request of a password profile. As Credentials it hands out the name as username, the
 * handle as password and the device id as token; the chosen password is getChosenPassword.
 */
public final class ProfileCreateRequest implements Credentials {
    private final String name;
    private final String profileHandle;
    private final String password;
    private final String passwordConfirmation;
    private final String deviceId;
    private final String optionalTag;

    /**
     * Copies the builder's current values, so later setter calls on the same builder do not change
     * a request that is already built.
     */
    private ProfileCreateRequest(ProfileCreateRequestBuilder builder) {
        this.name = builder.name;
        this.profileHandle = builder.profileHandle;
        this.password = builder.password;
        this.passwordConfirmation = builder.passwordConfirmation;
        this.deviceId = builder.deviceId;
        this.optionalTag = builder.optionalTag;
    }

    @Override
    public String getUsername() {
        return name;
    }

    @Override
    public String getPassword() {
        return profileHandle;
    }

    @Override
    public String getToken() {
        return deviceId;
    }

    public String getChosenPassword() {
        return password;
    }

    public String getPasswordConfirmation() {
        // Returned exactly as it was set. Nothing in this class compares it with the chosen
        // password.
        return passwordConfirmation;
    }

    public String getOptionalTag() {
        // Null unless setOptionalTag was called on the builder.
        return optionalTag;
    }

    /**
     * A mutable builder with no synchronization. Each build() makes a new request from the values
     * set so far, so one builder can produce several requests.
     */
    public static final class ProfileCreateRequestBuilder {
        private String name;
        private String profileHandle;
        private String password;
        private String passwordConfirmation;
        private String deviceId;
        private String optionalTag;

        public ProfileCreateRequestBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ProfileCreateRequestBuilder setProfileHandle(String profileHandle) {
            this.profileHandle = profileHandle;
            return this;
        }

        public ProfileCreateRequestBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public ProfileCreateRequestBuilder setPasswordConfirmation(String passwordConfirmation) {
            this.passwordConfirmation = passwordConfirmation;
            return this;
        }

        public ProfileCreateRequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ProfileCreateRequestBuilder setOptionalTag(String optionalTag) {
            this.optionalTag = optionalTag;
            return this;
        }

        /**
         * Performs no checks, so missing fields reach the request as null.
         */
        public ProfileCreateRequest build() {
            return new ProfileCreateRequest(this);
        }
    }
}
