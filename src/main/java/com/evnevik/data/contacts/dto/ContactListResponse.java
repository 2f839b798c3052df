/*
 * Jackson model for a paged contact list reply. Each page item is a command response whose
 * "params" object holds a "profile", read into ProfileJson. Only the outer class carries the
 * annotation to skip unknown fields; the nested classes do not.
 */
package com.evnevik.data.contacts.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.data.user.entity.ProfileJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactListResponse extends PagedResponse<ContactListResponse.ContactListItem> {

    public static class ContactListItem extends CommandResponse {

        @JsonProperty("params")
        public ContactListProfileHolder params;
    }

    public static class ContactListProfileHolder {
        @JsonProperty("profile")
        public ProfileJson profile;
    }
}
