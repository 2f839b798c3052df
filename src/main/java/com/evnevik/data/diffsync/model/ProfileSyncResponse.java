/*
 * Jackson model for a page of profiles: each entry pairs a "profile_id" with nested SyncData under
 * "data", and "meta" carries the paging metadata defined in PagedResponse.
 */
package com.evnevik.data.diffsync.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.domain.observer.Observer;

import java.util.List;

public class ProfileSyncResponse implements Observer {
    @JsonProperty("profiles")
    public List<ProfileEntry> profiles;
    @JsonProperty("meta")
    public PagedResponse.PageMeta metaData;

    public static class ProfileEntry {
        @JsonProperty("profile_id")
        public String profileId;
        @JsonProperty("data")
        public SyncData profileData;
    }
}
