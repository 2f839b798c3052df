/*
 * JSON form of a push registration. Snake_case keys map onto public string fields, and
 * model_display_name fills name. Unknown keys are ignored on reading, and null fields are left out
 * on writing.
 */
package com.evnevik.data.push.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PushRegistration {

    @JsonProperty("id")
    public String id;

    @JsonProperty("multicast_id")
    public String multicastId;

    @JsonProperty("model_display_name")
    public String name;

    @JsonProperty("sdk_id")
    public String sdkId;

    @JsonProperty("token")
    public String token;
}
