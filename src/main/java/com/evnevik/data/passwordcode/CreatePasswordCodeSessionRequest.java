/*
 * Request body for the create_password_code_session command, with a profile, a user password
 * request and an authenticated device as params. Null values are left out of the JSON at both
 * levels, so a part never set on the builder is simply absent from what is sent.
 */
package com.evnevik.data.passwordcode;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.device.model.DeviceRegistration;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.data.password.request.PasswordRequest;
import com.evnevik.data.user.entity.ProfileJson;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreatePasswordCodeSessionRequest extends CommandRequest {
    @JsonProperty("params")
    public Params params;

    public CreatePasswordCodeSessionRequest(String commandId, Params params) {
        super("create_password_code_session", commandId);
        this.params = params;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Params {
        @JsonProperty("profile")
        ProfileJson profile;
        @JsonProperty("user")
        PasswordRequest user;
        @JsonProperty("authenticated_device")
        DeviceRegistration authenticatedDevice;

        /**
         * The only constructor is private, so Params can be made only through its Builder.
         */
        private Params(Builder builder) {
            profile = builder.profile;
            user = builder.user;
            authenticatedDevice = builder.authenticatedDevice;
        }

        /**
         * Every setter returns the builder for chaining, and any may be skipped to leave that part
         * out.
         */
        public static final class Builder {
            private ProfileJson profile;
            private PasswordRequest user;
            private DeviceRegistration authenticatedDevice;

            public Builder setProfile(ProfileJson profile) {
                this.profile = profile;
                return this;
            }

            public Builder setUser(PasswordRequest user) {
                this.user = user;
                return this;
            }

            public Builder setAuthenticatedDevice(DeviceRegistration authenticatedDevice) {
                this.authenticatedDevice = authenticatedDevice;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
