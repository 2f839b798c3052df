/*
 * Jackson target for a command response whose "params" object holds one "profile", read into
 * ProfileJson. Unknown top-level keys are ignored instead of failing the read.
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileDetailResponse extends CommandResponse {
    @JsonProperty("params")
    public ProfileDetailParams params;

    public static class ProfileDetailParams {
        @JsonProperty("profile")
        public ProfileJson profile;
    }
}
