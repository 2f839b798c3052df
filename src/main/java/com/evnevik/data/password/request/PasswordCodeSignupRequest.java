/*
 * JSON request for the "password_code_signup" command, carrying a remoteId that is passed to
 * CommandRequest along with a params object. Params holds the user's password data, profile,
 * authenticated device and avatar, and can only be created through its Builder, which copies
 * whatever was set at build time. Because both classes use NON_NULL, any part left unset is
 * omitted from the JSON instead of being sent as null.
 */
package com.evnevik.data.password.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.device.model.DeviceRegistration;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.data.user.entity.ProfileJson;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PasswordCodeSignupRequest extends CommandRequest {

    @JsonProperty("params")
    public Params params;

    public PasswordCodeSignupRequest(String remoteId, Params params) {
        super("password_code_signup", remoteId);
        this.params = params;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Params {
        @JsonProperty("user")
        PasswordRequest user;
        @JsonProperty("profile")
        ProfileJson profile;
        @JsonProperty("authenticated_device")
        DeviceRegistration authenticatedDevice;
        @JsonProperty("avatar")
        AvatarFile avatar;

        public static final class Builder {
            private PasswordRequest user;
            private ProfileJson profile;
            private DeviceRegistration authenticatedDevice;
            private AvatarFile avatar;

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

            public Builder setAvatar(AvatarFile avatar) {
                this.avatar = avatar;;
                return this;
            }

            /**
             * Each call makes a new Params from the builder's current values, so one builder can
             * produce several requests.
             */
            public Params build() {
                return new Params(this);
            }
        }

        private Params(Builder builder) {
            this.user = builder.user;
            this.profile = builder.profile;
            this.authenticatedDevice = builder.authenticatedDevice;
            this.avatar = builder.avatar;
        }
    }
}
