/*
 * Jackson-bound model of an app version's name and numeric code; unknown JSON properties are
 * skipped instead of failing deserialization.
 */
package com.evnevik.data.update.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionInfo {
    @JsonProperty("version_name")
    public String versionName;
    @JsonProperty("version_code")
    public Integer versionCode;
}
