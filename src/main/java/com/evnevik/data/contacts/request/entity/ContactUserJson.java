/*
 * Jackson model for one contact-request profile that maps snake_case JSON keys onto public fields.
 * Unknown keys are ignored when reading, and null fields are left out when writing. created_at is
 * read as a Double.
 */
package com.evnevik.data.contacts.request.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContactUserJson {
    @JsonProperty("id")
    public String id;

    @JsonProperty("handle")
    public String handle;

    @JsonProperty("name")
    public String name;

    @JsonProperty("avatar_url")
    public String avatarUrl;

    @JsonProperty("status")
    public String status;

    @JsonProperty("created_at")
    public Double createdAt;

    @JsonProperty("one_to_one_conversation_id")
    public String oneToOneConversationId;
}
