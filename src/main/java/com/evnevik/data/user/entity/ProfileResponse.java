/*
 * Jackson target for a command response whose "params" hold one profile under "profile", read into
 * ProfileJson. The params object implements Observer, and unknown top-level keys are ignored.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileResponse extends CommandResponse {
    @JsonProperty("params")
    public ProfileParams params;

    public static class ProfileParams implements Observer {
        @JsonProperty("profile")
        public ProfileJson profile;
    }
}
