/*
 * Bundles a root key with a chain key as one immutable value, with both required non-null. Equals
 * and hashCode use the pair of fields.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class RootAndChainKey {
    private final RootKey rootKey;
    private final ChainKey chainKey;

    public RootAndChainKey(RootKey rootKey, ChainKey chainKey) {
        Intrinsics.checkParameterIsNotNull(rootKey, "rootKey");
        Intrinsics.checkParameterIsNotNull(chainKey, "chainKey");
        this.rootKey = rootKey;
        this.chainKey = chainKey;
    }

    public final RootKey getRootKey() {
        return this.rootKey;
    }

    public final ChainKey getChainKey() {
        return this.chainKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RootAndChainKey)) {
                return false;
            }
            RootAndChainKey that = (RootAndChainKey) other;
            if (!Intrinsics.areEqual(this.rootKey, that.rootKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.chainKey, that.chainKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        RootKey rootKey = this.rootKey;
        int i = (rootKey != null ? rootKey.hashCode() : 0) * 31;
        ChainKey chainKey = this.chainKey;
        // The hash is rootHash*31 + chainHash. For example, hashes 2 and 5 give 67.
        return i + (chainKey != null ? chainKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text form is labelled "Rkck" rather than with the class name.
        return "Rkck(rootKey=" + this.rootKey + ", chainKey=" + this.chainKey + ")";
    }
}
