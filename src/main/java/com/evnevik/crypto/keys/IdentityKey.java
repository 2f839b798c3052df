/*
 * Wraps a single public key as an identity. It can be built from a PublicKey or from raw bytes,
 * which the secondary constructor null-checks before turning them into a PublicKey. Two identities
 * are equal exactly when their keys are equal.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityKey {
    private final PublicKey publicKey;

    public IdentityKey(PublicKey publicKey) {
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        this.publicKey = publicKey;
    }

    public final PublicKey getPublicKey() {
        return this.publicKey;
    }

    /**
     * A null array fails the check under the name "keyData" before any PublicKey is created.
     */
    public IdentityKey(byte[] key) {
        this(new PublicKey(checkKeyData(key)));
    }

    // Validates the argument before the delegating constructor builds the key.
    private static byte[] checkKeyData(byte[] key) {
        Intrinsics.checkParameterIsNotNull(key, "keyData");
        return key;
    }

    /**
     * The text form comes from PublicKey.asString, unlike toString, which prints the record form.
     */
    public final String getPublicKeyString() {
        return publicKey.asString();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof IdentityKey)) {
                return false;
            }
            IdentityKey that = (IdentityKey) other;
            if (!Intrinsics.areEqual(publicKey, that.publicKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        PublicKey publicKey = this.publicKey;
        // The hash is just the key's hash, which matches equals comparing only the key.
        return publicKey != null ? publicKey.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "IdentityKey(publicKey=" + publicKey + ")";
    }
}
