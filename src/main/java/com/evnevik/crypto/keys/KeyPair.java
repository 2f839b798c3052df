/*
 * Holds a public key and a box secret key together, built either from the two key objects or from
 * two raw byte arrays. The byte-array constructor checks both arrays first, then wraps them in
 * PublicKey and BoxSecretKey and hands them to the main constructor. Equality and hashing use both
 * halves.
 */
package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class KeyPair {
    private final PublicKey publicKey;
    private final BoxSecretKey privateKey;

    public KeyPair(PublicKey publicKey, BoxSecretKey privateKey) {
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        Intrinsics.checkParameterIsNotNull(privateKey, "privateKey");
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public final PublicKey getPublicKey() {
        return this.publicKey;
    }

    public final BoxSecretKey getPrivateKey() {
        return this.privateKey;
    }

    public KeyPair(byte[] publicKey, byte[] privateKey) {
        // The helper runs both null checks before either key object is constructed, so a null
        // private array fails under its own name rather than inside BoxSecretKey.
        this(new PublicKey(checkKeyBytes(publicKey, privateKey)), new BoxSecretKey(privateKey));
    }

    // Checks both arguments before either key object is built; returns publicKey.
    private static byte[] checkKeyBytes(byte[] publicKey, byte[] privateKey) {
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        Intrinsics.checkParameterIsNotNull(privateKey, "privateKey");
        return publicKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof KeyPair)) {
                return false;
            }
            KeyPair that = (KeyPair) other;
            if (!Intrinsics.areEqual(this.publicKey, that.publicKey)) {
                return false;
            }
            // Two pairs with the same public key but different secret keys are unequal.
            if (!Intrinsics.areEqual(this.privateKey, that.privateKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        PublicKey publicKey = this.publicKey;
        // The hash is publicHash*31 + secretHash. For example, hashes 4 and 7 give 131.
        int i = (publicKey != null ? publicKey.hashCode() : 0) * 31;
        BoxSecretKey boxSecretKey = this.privateKey;
        return i + (boxSecretKey != null ? boxSecretKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "KeyPair(publicKey=" + this.publicKey + ", privateKey=" + this.privateKey + ")";
    }
}
