/*
 * Outgoing "link_contact" command that names a contact by handle. The handle is nested two levels
 * deep, so the handle "ann" is written as params.profile.handle = "ann". The fields that
 * CommandRequest writes sit alongside it.
 */
package com.evnevik.data.contacts.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

public class LinkContactRequest extends CommandRequest {

    @JsonProperty("params")
    private LinkParams params;

    public LinkContactRequest(String directive,
                              String handle) {
        super("link_contact", directive);
        // Wraps the raw handle first in ProfileHandle and then in LinkParams to produce that
        // nesting.
        this.params = new LinkParams(new ProfileHandle(handle));
    }

    private static class LinkParams {
        @JsonProperty("profile")
        public ProfileHandle profile;

        LinkParams(ProfileHandle profile) {
            this.profile = profile;
        }
    }

    private static class ProfileHandle {
        @JsonProperty("handle")
        public String handle;

        ProfileHandle(String handle) {
            this.handle = handle;
        }
    }
}
