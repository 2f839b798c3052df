/*
 * Holds a String key and a KeyPair, assigned only through the nested Builder and exposed by
 * getters.
 */
package com.evnevik.data.model;

import com.evnevik.crypto.keys.KeyPair;

/**
 * Contains a key pair under a string key
 */
public class KeyedContent {

    private String  key;
    /**
     * KeyedBlobMapper stores this as public key bytes followed by private key bytes and splits
     * them at byte 32 when reading.
     */
    private KeyPair value;

    private KeyedContent(Builder builder) {
        this.key = builder.key;
        this.value = builder.value;
    }

    public String getKey() {
        return key;
    }

    public KeyPair getValue() {
        return value;
    }

    public final static class Builder {
        private String  key;
        private KeyPair value;

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }
        public Builder withValue(KeyPair value) {
            this.value = value;
            return this;
        }
        public KeyedContent build() {
            return new KeyedContent(this);
        }
    }

}
