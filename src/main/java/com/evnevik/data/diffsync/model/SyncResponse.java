/*
 * Jackson model for a profile sync item: "params" holds the profile under "profile", read as
 * ProfileJson, and extra keys at this outer level are ignored.
 */
package com.evnevik.data.diffsync.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.user.entity.ProfileJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SyncResponse extends CommandResponse {
    @JsonProperty("params")
    public SyncParams params;

    public static class SyncParams {
        @JsonProperty("profile")
        public ProfileJson profile;
    }
}
