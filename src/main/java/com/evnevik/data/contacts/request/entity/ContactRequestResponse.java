/*
 * Models the paged JSON reply for contact requests. Each page item is a ParamsWrapper whose
 * "params" object holds a "profile" object, and Jackson reads that profile into ContactUserJson.
 */
package com.evnevik.data.contacts.request.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.network.paging.PagedResponse;

public final class ContactRequestResponse extends PagedResponse<ContactRequestResponse.ParamsWrapper> {
    public static final class ParamsWrapper extends CommandResponse {
        @JsonProperty("params")
        public ProfileWrapper contactRequestListItemJson;
    }

    public static final class ProfileWrapper {
        @JsonProperty("profile")
        public ContactUserJson contactRequestJson;
    }

}
