/*
 * Holds the AES key bytes of one message, with equality and hash taken from the array contents, so
 * two instances over equal bytes compare equal.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * The AES key of one message.
 */
public final class CipherKey {
    private final byte[] bytes;

    public CipherKey(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        // The caller's array is kept as it is, so a later change to it changes this key.
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof CipherKey && Arrays.equals(this.bytes, ((CipherKey) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
