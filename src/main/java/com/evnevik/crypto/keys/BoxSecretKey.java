package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * The private half of a KeyPair (the 64-byte Ed25519 secret key). Equality and hash come from the
 * bytes; toString does not print them.
 */
public final class BoxSecretKey {
    private final byte[] bytes;

    public BoxSecretKey(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof BoxSecretKey && Arrays.equals(this.bytes, ((BoxSecretKey) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        return "BoxSecretKey(" + this.bytes.length + " bytes)";
    }
}
