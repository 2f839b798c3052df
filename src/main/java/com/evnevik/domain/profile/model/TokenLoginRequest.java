/*
 * Immutable data for signing up with a hardware key, filled in through the nested builder.
 * ProfileUploadUseCase passes the whole request to loginWithToken, opens the profile with
 * getProfileSecret and stores getTokenAid with the account. Setters can be called in any order and
 * the last value wins. Nothing is validated, so a field that was never set is null.
 */
package com.evnevik.domain.profile.model;

import com.evnevik.domain.common.ClearableSecret;
import com.evnevik.domain.security.Credentials;

/**
 * Sign-up request of a profile secured by a hardware security key. As Credentials it hands out
 * the name as username, the handle as password and the device id as token; the password derived
 * from the key is getTokenLoginPassword.
 */
public final class TokenLoginRequest implements Credentials {
    private final String name;
    private final String profileHandle;
    /**
     * The same secret object is shared with the builder and with every caller of getProfileSecret.
     * ProfileUploadUseCase hands it to initializeProfileById.
     */
    private final ClearableSecret profileSecret;
    private final String tokenLoginPassword;
    /**
     * The array reference is stored as given, without a copy, and getTokenAid returns that same
     * array. A change made to it through the builder's caller or through a reader therefore shows
     * up in this request.
     */
    private final byte[] tokenAid;
    private final String deviceId;
    private final String optionalTag;

    /**
     * Takes the builder's values as they are at this moment. Later setter calls affect only
     * requests built after them.
     */
    private TokenLoginRequest(TokenLoginRequestBuilder builder) {
        this.name = builder.name;
        this.profileHandle = builder.profileHandle;
        this.profileSecret = builder.profileSecret;
        this.tokenLoginPassword = builder.tokenLoginPassword;
        this.tokenAid = builder.tokenAid;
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

    public String getTokenLoginPassword() {
        return tokenLoginPassword;
    }

    public ClearableSecret getProfileSecret() {
        return profileSecret;
    }

    public byte[] getTokenAid() {
        return tokenAid;
    }

    public String getOptionalTag() {
        return optionalTag;
    }

    /**
     * build() can be called more than once. Requests built from one builder share the same secret
     * object and the same AID array.
     */
    public static final class TokenLoginRequestBuilder {
        private String name;
        private String profileHandle;
        private ClearableSecret profileSecret;
        private String tokenLoginPassword;
        private byte[] tokenAid;
        private String deviceId;
        private String optionalTag;

        public TokenLoginRequestBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public TokenLoginRequestBuilder setProfileHandle(String profileHandle) {
            this.profileHandle = profileHandle;
            return this;
        }

        public TokenLoginRequestBuilder setProfileSecret(ClearableSecret profileSecret) {
            this.profileSecret = profileSecret;
            return this;
        }

        public TokenLoginRequestBuilder setTokenLoginPassword(String tokenLoginPassword) {
            this.tokenLoginPassword = tokenLoginPassword;
            return this;
        }

        public TokenLoginRequestBuilder setTokenAid(byte[] tokenAid) {
            this.tokenAid = tokenAid;
            return this;
        }

        public TokenLoginRequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public TokenLoginRequestBuilder setOptionalTag(String optionalTag) {
            this.optionalTag = optionalTag;
            return this;
        }

        /**
         * No field is checked, so a missing secret or AID stays null until a caller uses it.
         */
        public TokenLoginRequest build() {
            return new TokenLoginRequest(this);
        }
    }
}
