/*
 * Jackson model of a command response carrying a ProfileJson under params.profile. params is
 * pre-created, so it is non-null even without that key.
 */
package com.evnevik.data.notifications.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.user.entity.ProfileJson;

public class UserProfileRequest extends CommandResponse {

    @JsonProperty("params")
    public UserProfileParams params = new UserProfileParams();

    public static class UserProfileParams {

        @JsonProperty("profile")
        public ProfileJson profile;
    }

}
