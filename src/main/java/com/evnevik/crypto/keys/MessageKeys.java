/*
 * Groups the cipher key, MAC key and IV of one chain message with that message's index. The fields
 * are fixed at construction. Equality and the hash combine all four fields, comparing the IV by
 * its contents.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * The keys and IV that encrypt the message with the given index of a chain.
 */
public final class MessageKeys {
    private final CipherKey cipherKey;
    private final MacKey macKey;
    private final byte[] iv;
    private final int index;

    /**
     * Every field except the index must be non-null; a null argument fails the Kotlin parameter
     * check.
     */
    public MessageKeys(CipherKey cipherKey, MacKey macKey, byte[] iv, int index) {
        Intrinsics.checkParameterIsNotNull(cipherKey, "cipherKey");
        Intrinsics.checkParameterIsNotNull(macKey, "macKey");
        Intrinsics.checkParameterIsNotNull(iv, "iv");
        this.cipherKey = cipherKey;
        this.macKey = macKey;
        this.iv = iv;
        this.index = index;
    }

    public final CipherKey getCipherKey() {
        return this.cipherKey;
    }

    public final MacKey getMacKey() {
        return this.macKey;
    }

    public final byte[] getIv() {
        return this.iv;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageKeys)) {
            return false;
        }
        MessageKeys that = (MessageKeys) other;
        // All four fields must match, and the IV is compared by content, not by reference.
        return this.index == that.index && this.cipherKey.equals(that.cipherKey) && this.macKey.equals(that.macKey) && Arrays.equals(this.iv, that.iv);
    }

    @Override
    public int hashCode() {
        // Combines the four hashes with the factor 31, so it agrees with equals.
        return ((this.cipherKey.hashCode() * 31 + this.macKey.hashCode()) * 31 + Arrays.hashCode(this.iv)) * 31 + this.index;
    }
}
