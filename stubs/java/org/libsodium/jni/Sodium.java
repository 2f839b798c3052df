// Stand-in for org.libsodium.jni.Sodium of libsodium-jni (native on Android only): Ed25519 key
// pairs, Ed25519 to Curve25519 key conversion, X25519 scalar multiplication and uniform random
// numbers, done in pure Java with BouncyCastle.
package org.libsodium.jni;

import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.math.ec.rfc7748.X25519;

import java.math.BigInteger;
import java.security.SecureRandom;

public class Sodium {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    public static int crypto_sign_publickeybytes() {
        return Ed25519PublicKeyParameters.KEY_SIZE;
    }

    /**
     * 64 bytes: the 32-byte seed followed by the public key.
     */
    public static int crypto_sign_secretkeybytes() {
        return Ed25519PrivateKeyParameters.KEY_SIZE + Ed25519PublicKeyParameters.KEY_SIZE;
    }

    public static int crypto_sign_keypair(byte[] pk, byte[] sk) {
        if (pk.length < crypto_sign_publickeybytes() || sk.length < crypto_sign_secretkeybytes()) {
            return -1;
        }
        Ed25519PrivateKeyParameters privateKey = new Ed25519PrivateKeyParameters(RANDOM);
        byte[] publicKey = privateKey.generatePublicKey().getEncoded();
        System.arraycopy(privateKey.getEncoded(), 0, sk, 0, Ed25519PrivateKeyParameters.KEY_SIZE);
        System.arraycopy(publicKey, 0, sk, Ed25519PrivateKeyParameters.KEY_SIZE, publicKey.length);
        System.arraycopy(publicKey, 0, pk, 0, publicKey.length);
        return 0;
    }

    /**
     * The Montgomery u = (1 + y) / (1 - y) of the Edwards point; -1 for bytes that are not a
     * valid Ed25519 public key.
     */
    public static int crypto_sign_ed25519_pk_to_curve25519(byte[] curve25519Pk, byte[] ed25519Pk) {
        if (ed25519Pk.length != Ed25519PublicKeyParameters.KEY_SIZE || curve25519Pk.length < 32) {
            return -1;
        }
        try {
            new Ed25519PublicKeyParameters(ed25519Pk, 0);
        } catch (IllegalArgumentException invalidKey) {
            return -1;
        }
        byte[] bigEndian = new byte[32];
        for (int i = 0; i < 32; i++) {
            bigEndian[i] = ed25519Pk[31 - i];
        }
        // The top bit holds the sign of x, not part of y.
        bigEndian[0] &= 0x7f;
        BigInteger y = new BigInteger(1, bigEndian);
        BigInteger denominator = BigInteger.ONE.subtract(y).mod(P);
        if (denominator.signum() == 0) {
            return -1;
        }
        BigInteger u = BigInteger.ONE.add(y).multiply(denominator.modInverse(P)).mod(P);
        byte[] uBytes = u.toByteArray();
        java.util.Arrays.fill(curve25519Pk, 0, 32, (byte) 0);
        for (int i = 0; i < 32 && i < uBytes.length; i++) {
            curve25519Pk[i] = uBytes[uBytes.length - 1 - i];
        }
        return 0;
    }

    /**
     * The clamped first half of SHA-512 of the seed, which is the Ed25519 secret scalar.
     */
    public static int crypto_sign_ed25519_sk_to_curve25519(byte[] curve25519Sk, byte[] ed25519Sk) {
        if (ed25519Sk.length < Ed25519PrivateKeyParameters.KEY_SIZE || curve25519Sk.length < 32) {
            return -1;
        }
        SHA512Digest digest = new SHA512Digest();
        digest.update(ed25519Sk, 0, Ed25519PrivateKeyParameters.KEY_SIZE);
        byte[] hash = new byte[64];
        digest.doFinal(hash, 0);
        hash[0] &= (byte) 248;
        hash[31] &= 127;
        hash[31] |= 64;
        System.arraycopy(hash, 0, curve25519Sk, 0, 32);
        return 0;
    }

    /**
     * q = n * p on Curve25519; -1 when the result is all zeros (p of small order).
     */
    public static int crypto_scalarmult(byte[] q, byte[] n, byte[] p) {
        if (q.length < 32 || n.length < 32 || p.length < 32) {
            return -1;
        }
        return X25519.calculateAgreement(n, 0, p, 0, q, 0) ? 0 : -1;
    }

    /**
     * A uniform number from 0 to upperBound - 1; 0 when upperBound is below 2.
     */
    public static int randombytes_uniform(int upperBound) {
        return upperBound < 2 ? 0 : RANDOM.nextInt(upperBound);
    }
}
