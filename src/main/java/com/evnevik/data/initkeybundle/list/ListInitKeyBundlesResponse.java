/*
 * Receives the list of init key bundles, read from JSON under initkeys_bundles, and checks it
 * through validate().
 */
package com.evnevik.data.initkeybundle.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.initkeybundle.dto.InitKeyUploadRequest;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.domain.messaging.exception.MessagingException;
import com.evnevik.domain.observer.Observer;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListInitKeyBundlesResponse implements Validatable, Observer {
    @JsonProperty("initkeys_bundles")
    public List<InitKeyUploadRequest> initKeyBundleList;

    @Override
    public void validate() {
        // A missing list fails with MessagingException, while an empty list passes. Each bundle
        // then validates itself, so one bad entry fails the whole response.
        if (initKeyBundleList == null) {
            throw new MessagingException();
        }

        for (final InitKeyUploadRequest initKeyBundle : initKeyBundleList) {
            initKeyBundle.validate();
        }
    }
}
