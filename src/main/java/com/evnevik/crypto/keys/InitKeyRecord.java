/*
 * Ties an int id to a key pair. Instances are immutable and compare, hash and print by both
 * fields.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class InitKeyRecord {
    private final int id;
    private final KeyPair keyPair;

    public InitKeyRecord(int id, KeyPair keyPair) {
        // Only the key pair is null-checked; the id accepts any int, including zero or negative
        // values.
        Intrinsics.checkParameterIsNotNull(keyPair, "keyPair");
        this.id = id;
        this.keyPair = keyPair;
    }

    public final int getId() {
        return this.id;
    }

    public final KeyPair getKeyPair() {
        return this.keyPair;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof InitKeyRecord)) {
                return false;
            }
            InitKeyRecord that = (InitKeyRecord) other;
            if (!(this.id == that.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.keyPair, that.keyPair)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is id*31 + keyPairHash. For id 2 and a key pair hash of 5, this gives 67.
        int i = this.id * 31;
        KeyPair keyPair = this.keyPair;
        return i + (keyPair != null ? keyPair.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InitKeyRecord(id=" + this.id + ", keyPair=" + this.keyPair + ")";
    }
}
