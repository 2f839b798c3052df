/*
 * Avatar reference sent as JSON with "id" and "filename" keys; a null value is left out of the
 * output rather than written as null.
 */
package com.evnevik.data.password.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AvatarFile {
    @JsonProperty("id")
    public String id;

    @JsonProperty("filename")
    public String filename;

    public AvatarFile(String id, String filename) {
        this.id = id;
        this.filename = filename;
    }
}
