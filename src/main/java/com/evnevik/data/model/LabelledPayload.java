/*
 * Holds a RemoteAddress label and an IdentityKey payload, set only through the nested Builder and
 * read by getters.
 */
package com.evnevik.data.model;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.RemoteAddress;

/**
 * Contains an identity key labelled by a remote address
 */
public class LabelledPayload {

    /**
     * TaggedBlobMapper copies its recipient id and device id into TaggedBlob's name and category.
     */
    private RemoteAddress label;
    /**
     * Only the public key bytes of this key reach TaggedBlob's payload.
     */
    private IdentityKey payload;

    private LabelledPayload(Builder builder) {
        this.label = builder.label;
        this.payload = builder.payload;
    }

    public RemoteAddress getLabel() {
        return label;
    }

    public IdentityKey getPayload() {
        return payload;
    }

    public final static class Builder {
        private RemoteAddress label;
        private IdentityKey payload;

        public Builder withLabel(RemoteAddress label) {
            this.label = label;
            return this;
        }
        public Builder withPayload(IdentityKey payload) {
            this.payload = payload;
            return this;
        }
        public LabelledPayload build() {
            return new LabelledPayload(this);
        }
    }
}
