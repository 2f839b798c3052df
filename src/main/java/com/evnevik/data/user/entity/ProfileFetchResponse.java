/*
 * Jackson target for a command response whose "params" carry a "for_profile" id string and the
 * profile itself as ProfileJson. Unknown top-level keys are ignored.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileFetchResponse extends CommandResponse {

    @JsonProperty("params")
    public ProfileFetchParams params;

    /**
     * The params object itself implements Observer, so it can be passed wherever an Observer is
     * accepted.
     */
    public static class ProfileFetchParams implements Observer {
        @JsonProperty("for_profile")
        public String forProfile;
        @JsonProperty("profile")
        public ProfileJson profile;
    }
}
