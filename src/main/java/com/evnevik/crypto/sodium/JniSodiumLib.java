/*
 * Implements SodiumLib by forwarding calls to the libsodium JNI bindings. The constructor
 * initializes the native library. The size getters report libsodium's constants, and the
 * operations return libsodium's status code, which is 0 on success. Only generateKeyPair checks
 * its code, turning a failure into a CryptoException.
 */
package com.evnevik.crypto.sodium;

import com.evnevik.util.crypto.CryptoException;
import com.evnevik.crypto.keys.BoxSecretKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;

import kotlin.jvm.internal.Intrinsics;

import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;
import org.libsodium.jni.SodiumJNI;

public final class JniSodiumLib implements SodiumLib {
    public JniSodiumLib() {
        // Initializes the native library, which must happen before any Sodium or SodiumJNI call.
        NaCl.sodium();
    }

    @Override
    public int getGenericHashBytes() {
        return SodiumJNI.crypto_generichash_bytes();
    }

    @Override
    public int getScalarMultBytes() {
        return SodiumJNI.crypto_scalarmult_bytes();
    }

    @Override
    public int getSecretKeyBytes() {
        return SodiumJNI.crypto_box_secretkeybytes();
    }

    @Override
    public int getPublicKeyBytes() {
        return SodiumJNI.crypto_box_publickeybytes();
    }

    @Override
    public int scalarMult(byte[] q, byte[] n, byte[] p) {
        // Each array is checked for null first, so a null argument fails in Java before it reaches
        // native code.
        Intrinsics.checkParameterIsNotNull(q, "q");
        Intrinsics.checkParameterIsNotNull(n, "n");
        Intrinsics.checkParameterIsNotNull(p, "p");
        // Writes into q the product of scalar n and point p; q must hold getScalarMultBytes()
        // bytes.
        return Sodium.crypto_scalarmult(q, n, p);
    }

    @Override
    public int ed25519PkToCurve25519(byte[] curve25519Pk, byte[] edPk) {
        Intrinsics.checkParameterIsNotNull(curve25519Pk, "curve25519Pk");
        Intrinsics.checkParameterIsNotNull(edPk, "ed25519Pk");
        // Writes the Curve25519 form of the Ed25519 public key into the first array.
        return Sodium.crypto_sign_ed25519_pk_to_curve25519(curve25519Pk, edPk);
    }

    @Override
    public int ed25519SkToCurve25519(byte[] curve25519Sk, byte[] edSk) {
        Intrinsics.checkParameterIsNotNull(curve25519Sk, "curve25519Sk");
        Intrinsics.checkParameterIsNotNull(edSk, "ed25519Sk");
        return Sodium.crypto_sign_ed25519_sk_to_curve25519(curve25519Sk, edSk);
    }

    @Override
    public KeyPair generateKeyPair() {
        // The buffers are sized for an Ed25519 signing key pair, and the secret key is wrapped as
        // a BoxSecretKey unchanged.
        byte[] privKey = new byte[Sodium.crypto_sign_secretkeybytes()];
        byte[] pubKey = new byte[Sodium.crypto_sign_publickeybytes()];
        int rc = Sodium.crypto_sign_keypair(pubKey, privKey);
        if (rc == 0) {
            return new KeyPair(new PublicKey(pubKey), new BoxSecretKey(privKey));
        }
        // sneakyThrow never returns; the throw in front lets the compiler treat this branch as
        // ending while the CryptoException escapes undeclared.
        throw sneakyThrow(new CryptoException("Cannot generate keypair: " + rc));
    }

    @Override
    public int getSignBytes() {
        return SodiumJNI.crypto_sign_bytes();
    }

    @Override
    public int signDetached(byte[] sig, int[] siglen, byte[] m, int mlen, byte[] sk) {
        Intrinsics.checkParameterIsNotNull(sig, "sig");
        Intrinsics.checkParameterIsNotNull(m, "m");
        Intrinsics.checkParameterIsNotNull(sk, "sk");
        // Signs the first mlen bytes of m, writing the signature into sig and its length into
        // siglen[0].
        return SodiumJNI.crypto_sign_detached(sig, siglen, m, mlen, sk);
    }

    @Override
    public int verifyDetached(byte[] sig, byte[] m, int mlen, byte[] pk) {
        Intrinsics.checkParameterIsNotNull(sig, "sig");
        Intrinsics.checkParameterIsNotNull(m, "m");
        Intrinsics.checkParameterIsNotNull(pk, "pk");
        // Returns 0 only when sig is a valid signature of the first mlen bytes of m under pk.
        return SodiumJNI.crypto_sign_verify_detached(sig, m, mlen, pk);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
