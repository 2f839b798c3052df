package com.evnevik.crypto.keys;

import com.evnevik.crypto.bytes.HexCodec;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * The 32 public bytes of an Ed25519 key. Equality and hash come from the bytes.
 */
public final class PublicKey {
    private final byte[] bytes;

    public PublicKey(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    /**
     * The form sent to the server and signed: the raw key bytes.
     */
    public final byte[] serialize() {
        return this.bytes;
    }

    public final String asString() {
        return HexCodec.toHex(this.bytes);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PublicKey && Arrays.equals(this.bytes, ((PublicKey) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        return "PublicKey(" + asString() + ")";
    }
}
