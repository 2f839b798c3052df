// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central):
// encrypts a secret to a paired key's public key, so that only that key can open it again.
package de.dranonor.hw.pairedkey;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

import de.dranonor.hw.SecurityKey;
import de.dranonor.hw.secret.ByteSecret;

public final class PairedEncryptor {
    private final PairedSecurityKey pairedSecurityKey;

    public PairedEncryptor(PairedSecurityKey pairedSecurityKey) {
        this.pairedSecurityKey = pairedSecurityKey;
    }

    /**
     * The secret itself is left as it is.
     */
    public byte[] encrypt(ByteSecret secret) {
        byte[] plain = secret.toByteArray();
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(pairedSecurityKey.getEncryptPublicKey()));
            Cipher cipher = Cipher.getInstance(SecurityKey.CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot encrypt to the paired security key", e);
        } finally {
            Arrays.fill(plain, (byte) 0);
        }
    }
}
