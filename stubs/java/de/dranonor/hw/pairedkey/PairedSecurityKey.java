// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central): a
// security key the app has paired with, known by its AID and the public half of its encryption key.
package de.dranonor.hw.pairedkey;

import java.util.Arrays;

public final class PairedSecurityKey {
    private final byte[] securityKeyAid;
    private final byte[] encryptPublicKey;

    public PairedSecurityKey(byte[] securityKeyAid, byte[] encryptPublicKey) {
        this.securityKeyAid = securityKeyAid.clone();
        this.encryptPublicKey = encryptPublicKey.clone();
    }

    public byte[] getSecurityKeyAid() {
        return securityKeyAid.clone();
    }

    /**
     * X.509 encoding of the key's RSA public key.
     */
    public byte[] getEncryptPublicKey() {
        return encryptPublicKey.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PairedSecurityKey)) {
            return false;
        }
        PairedSecurityKey that = (PairedSecurityKey) o;
        return Arrays.equals(securityKeyAid, that.securityKeyAid)
                && Arrays.equals(encryptPublicKey, that.encryptPublicKey);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(securityKeyAid) + Arrays.hashCode(encryptPublicKey);
    }
}
