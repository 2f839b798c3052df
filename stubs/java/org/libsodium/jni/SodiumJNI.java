// Stand-in for org.libsodium.jni.SodiumJNI of libsodium-jni (native on Android only): the sizes
// and the detached Ed25519 signatures the app calls, done in pure Java with BouncyCastle.
package org.libsodium.jni;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

public class SodiumJNI {
    public static int crypto_generichash_bytes() {
        return 32;
    }

    public static int crypto_scalarmult_bytes() {
        return 32;
    }

    public static int crypto_box_secretkeybytes() {
        return 32;
    }

    public static int crypto_box_publickeybytes() {
        return 32;
    }

    public static int crypto_sign_bytes() {
        return Ed25519PrivateKeyParameters.SIGNATURE_SIZE;
    }

    /**
     * Signs the first mlen bytes of m with the 64-byte secret key sk (seed followed by public key)
     * and writes the 64-byte signature into sig and its length into siglen[0].
     */
    public static int crypto_sign_detached(byte[] sig, int[] siglen, byte[] m, int mlen, byte[] sk) {
        if (sk.length < Ed25519PrivateKeyParameters.KEY_SIZE || mlen < 0 || mlen > m.length
                || sig.length < Ed25519PrivateKeyParameters.SIGNATURE_SIZE) {
            return -1;
        }
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, new Ed25519PrivateKeyParameters(sk, 0));
        signer.update(m, 0, mlen);
        byte[] signature = signer.generateSignature();
        System.arraycopy(signature, 0, sig, 0, signature.length);
        if (siglen != null && siglen.length > 0) {
            siglen[0] = signature.length;
        }
        return 0;
    }

    /**
     * 0 when sig is a valid signature of the first mlen bytes of m under pk, else -1.
     */
    public static int crypto_sign_verify_detached(byte[] sig, byte[] m, int mlen, byte[] pk) {
        if (sig.length != Ed25519PrivateKeyParameters.SIGNATURE_SIZE || pk.length != Ed25519PublicKeyParameters.KEY_SIZE
                || mlen < 0 || mlen > m.length) {
            return -1;
        }
        try {
            Ed25519Signer verifier = new Ed25519Signer();
            verifier.init(false, new Ed25519PublicKeyParameters(pk, 0));
            verifier.update(m, 0, mlen);
            return verifier.verifySignature(sig) ? 0 : -1;
        } catch (IllegalArgumentException invalidKey) {
            return -1;
        }
    }
}
