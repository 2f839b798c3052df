/*
 * Describes a paged profile listing. PagedResponse is parameterized with ProfileListResponse, and
 * each ProfileListResponse's "params" object holds one ProfileJson under "profile".
 */
package com.evnevik.data.user.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.network.paging.PagedResponse;

public final class ProfileListCall extends PagedResponse<ProfileListCall.ProfileListResponse> {

    public static final class ProfileListItem {
        @JsonProperty("profile")
        public ProfileJson profileJson;
    }

    public static final class ProfileListResponse extends CommandResponse {
        @JsonProperty("params")
        public ProfileListItem profileListItem;
    }
}
