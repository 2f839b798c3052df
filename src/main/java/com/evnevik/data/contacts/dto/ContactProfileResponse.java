/*
 * Jackson model for a reply about one contact. It is a command response whose "params" object
 * wraps a single "profile", read into ProfileJson. Unknown top-level fields are ignored.
 */
package com.evnevik.data.contacts.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.user.entity.ProfileJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactProfileResponse extends CommandResponse {

    @JsonProperty("params")
    public ContactProfileParams params;

    public static class ContactProfileParams {

        @JsonProperty("profile")
        public ProfileJson profile;

    }
}
