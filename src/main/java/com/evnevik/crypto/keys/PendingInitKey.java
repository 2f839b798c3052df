/*
 * Records an int init-key id, a string signed-init-key id and a base public key as one immutable
 * value. Both reference fields must be non-null at construction. Equality, hashing and the text
 * form cover all three fields in declaration order.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class PendingInitKey {
    private final int initKeyId;
    private final String signedInitKeyId;
    private final PublicKey baseKey;

    public PendingInitKey(int initKeyId, String signedInitKeyId, PublicKey baseKey) {
        // The int id is not checked, and the string id may be empty because only null is rejected.
        Intrinsics.checkParameterIsNotNull(signedInitKeyId, "signedInitKeyId");
        Intrinsics.checkParameterIsNotNull(baseKey, "baseKey");
        this.initKeyId = initKeyId;
        this.signedInitKeyId = signedInitKeyId;
        this.baseKey = baseKey;
    }

    public final int getInitKeyId() {
        return this.initKeyId;
    }

    public final String getSignedInitKeyId() {
        return this.signedInitKeyId;
    }

    public final PublicKey getBaseKey() {
        return this.baseKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PendingInitKey)) {
                return false;
            }
            PendingInitKey that = (PendingInitKey) other;
            // Compares the int field first, then the string, then the key, and returns false at
            // the first difference.
            if (!(this.initKeyId == that.initKeyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.signedInitKeyId, that.signedInitKeyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.baseKey, that.baseKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.initKeyId * 31;
        String signedInitKeyId = this.signedInitKeyId;
        // Folds the fields as ((id*31) + stringHash)*31 + keyHash. For example, id 1, string hash
        // 2 and key hash 3 give (31+2)*31+3 = 1026.
        int hashCode2 = (i + (signedInitKeyId != null ? signedInitKeyId.hashCode() : 0)) * 31;
        PublicKey baseKey = this.baseKey;
        return hashCode2 + (baseKey != null ? baseKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PendingInitKey(initKeyId=" + this.initKeyId + ", signedInitKeyId=" + this.signedInitKeyId + ", baseKey=" + this.baseKey + ")";
    }
}
