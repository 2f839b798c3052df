/*
 * One public one-time key for the upload request, serialized as public_id and public_value.
 */
package com.evnevik.data.initkeybundle.dto;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.domain.messaging.exception.MessagingException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicInitKey implements Validatable {
    @JsonProperty("public_id")
    public int publicId;

    @JsonProperty("public_value")
    public String publicValue;

    public PublicInitKey() {}

    public PublicInitKey(int publicId, String publicValue) {
        this.publicId = publicId;
        this.publicValue = publicValue;
    }

    /**
     * Only the value is checked; any publicId, including zero or negative, passes, as does a
     * primitive left at its default of 0.
     */
    @Override
    public void validate() {
        if (TextUtils.isEmpty(publicValue))
            throw new MessagingException("publicValue is null or empty");
    }

    public int getPublicId() {
        return publicId;
    }

    public String getPublicValue() {
        return publicValue;
    }
}
