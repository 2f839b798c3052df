/*
 * Pairs an InitKeyRecord, built here from an id and a key pair, with its signature bytes and a
 * timestamp. The value is immutable after construction. Equality and the hash cover the record,
 * the signature contents and the timestamp.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * An init key record signed with the identity key, and when it was made.
 */
public final class SignedInitKey {
    private final InitKeyRecord initKeyRecord;
    private final byte[] signature;
    private final long timestamp;

    public SignedInitKey(int id, KeyPair keyPair, byte[] signature, long timestamp) {
        Intrinsics.checkParameterIsNotNull(keyPair, "keyPair");
        Intrinsics.checkParameterIsNotNull(signature, "signature");
        // The record is created here from the id and the key pair, so callers never pass an
        // InitKeyRecord in.
        this.initKeyRecord = new InitKeyRecord(id, keyPair);
        this.signature = signature;
        this.timestamp = timestamp;
    }

    public final InitKeyRecord getInitKeyRecord() {
        return this.initKeyRecord;
    }

    public final byte[] getSignature() {
        return this.signature;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignedInitKey)) {
            return false;
        }
        SignedInitKey that = (SignedInitKey) other;
        // The signature is compared by content, and the record uses its own equals.
        return this.timestamp == that.timestamp && this.initKeyRecord.equals(that.initKeyRecord) && Arrays.equals(this.signature, that.signature);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, combined with the factor 31.
        return (this.initKeyRecord.hashCode() * 31 + Arrays.hashCode(this.signature)) * 31 + Long.hashCode(this.timestamp);
    }
}
