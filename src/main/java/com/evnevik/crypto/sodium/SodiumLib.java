/*
 * Abstracts the libsodium operations for key generation, scalar multiplication, Ed25519 to
 * Curve25519 conversion, and detached signing and verification, plus the byte sizes needed to
 * allocate their buffers.
 */
package com.evnevik.crypto.sodium;

import com.evnevik.crypto.keys.KeyPair;

public interface SodiumLib {
    KeyPair generateKeyPair();

    int scalarMult(byte[] q, byte[] n, byte[] p);

    int ed25519PkToCurve25519(byte[] curve25519Pk, byte[] edPk);

    int ed25519SkToCurve25519(byte[] curve25519Sk, byte[] edSk);

    int signDetached(byte[] sig, int[] siglen, byte[] m, int mlen, byte[] sk);

    int verifyDetached(byte[] sig, byte[] m, int mlen, byte[] pk);

    int getSecretKeyBytes();

    int getPublicKeyBytes();

    int getScalarMultBytes();

    int getSignBytes();

    int getGenericHashBytes();
}
