/*
 * Jackson model for a sync payload split into lists of profiles, contacts, messages and
 * conversations; profiles and contacts share the SyncResponse type, and unknown keys are ignored.
 */
package com.evnevik.data.diffsync.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SyncData {
    @JsonProperty("profiles")
    public List<SyncResponse> profiles;
    @JsonProperty("contacts")
    public List<SyncResponse> contacts;
    @JsonProperty("messages")
    public List<MessageSyncResponse> messages;
    @JsonProperty("conversations")
    public List<ConversationSyncResponse> conversations;
}
