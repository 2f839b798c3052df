/*
 * Value type holding one init key's public value and numeric id, built only through the nested
 * builder. The constructor passes the value to Preconditions.checkNotEmpty and then stores it in
 * normalized form, so equality and hashing compare normalized values.
 */
package com.evnevik.domain.keybundle.model;

import com.evnevik.data.keystore.util.InitKeyUtils;
import com.evnevik.util.exceptions.Preconditions;

public final class InitKeyAttribute {
    private final String publicValue;
    private final int publicId;

    private InitKeyAttribute(InitKeyAttributeBuilder builder) {
        Preconditions.checkNotEmpty((Object) builder.publicValue);
        publicValue = InitKeyUtils.normalizePublicKey(builder.publicValue);
        publicId = builder.publicId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        InitKeyAttribute o = (InitKeyAttribute) other;
        
        return publicId == o.publicId && publicValue.equals(o.publicValue);
    }

    @Override
    public int hashCode() {
        int result = publicValue.hashCode();
        // Mixes both fields with multiplier 31: a value hash h and an id of 7 give 31*h + 7, and
        // the id is 0 when setPublicId was never called.
        result = 31 * result + publicId;
        
        return result;
    }

    @Override
    public String toString() {
        return "InitKeyAttribute{" + "publicValue='"
                + publicValue + '\'' + ", publicId=" + publicId + '}';
    }

    public String getPublicValue() {
        return publicValue;
    }

    public int getPublicId() {
        return publicId;
    }

    public static final class InitKeyAttributeBuilder {
        private String publicValue;
        private int publicId;

        public InitKeyAttributeBuilder setPublicValue(String val) {
            publicValue = val;
            return this;
        }

        public InitKeyAttributeBuilder setPublicId(int val) {
            publicId = val;
            return this;
        }

        /**
         * Each build call creates a new attribute from the builder's current values, so one
         * builder can produce several.
         */
        public InitKeyAttribute build() {
            return new InitKeyAttribute(this);
        }
    }
}
