/*
 * Holds the profile ids whose init key bundles are being requested. Jackson writes them under the
 * key profile_ids.
 */
package com.evnevik.data.initkeybundle.list;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ListInitKeyBundlesRequestParams {
    /**
     * NON_EMPTY leaves the key out of the JSON when the list is null or empty, so an empty list
     * sends no profile_ids entry at all.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("profile_ids")
    public List<String> contactIdList;

    public ListInitKeyBundlesRequestParams() {
    }

    public ListInitKeyBundlesRequestParams(final List<String> contactIdList) {
        this.contactIdList = contactIdList;
    }

    @Override
    public String toString() {
        return "ListInitKeyBundlesRequestParams{" +
                "contactIdList=" + contactIdList +
                '}';
    }
}
