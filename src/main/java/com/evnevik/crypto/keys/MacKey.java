/*
 * Holds the MAC key bytes of one message, with equality and hash taken from the array contents
 * rather than from the array's identity.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * The MAC key of one message.
 */
public final class MacKey {
    private final byte[] bytes;

    public MacKey(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        // The array is stored without a copy, so the caller must not change it afterwards.
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof MacKey && Arrays.equals(this.bytes, ((MacKey) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
