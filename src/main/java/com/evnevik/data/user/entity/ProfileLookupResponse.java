/*
 * Jackson target for a lookup response whose "params" carry a "for_profile" id string and the
 * found profile as ProfileJson. Unknown top-level keys are ignored.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileLookupResponse extends CommandResponse {
    @JsonProperty("params")
    public ProfileLookupParams params;

    /**
     * The params object implements Observer, so it can be handed on directly wherever an Observer
     * is accepted.
     */
    public static class ProfileLookupParams implements Observer {
        @JsonProperty("for_profile")
        public String forProfile;
        @JsonProperty("profile")
        public ProfileJson profile;
    }
}
