// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central):
// opens a secret encrypted to a paired key, using the connected key and the PIN kept at pairing.
package de.dranonor.hw.pairedkey;

import java.io.IOException;
import java.util.Arrays;

import de.dranonor.hw.SecurityKey;
import de.dranonor.hw.secret.ByteSecret;
import de.dranonor.hw.storage.PairedPinStorage;

public final class PairedDecryptor {
    private final SecurityKey securityKey;
    private final PairedPinStorage pinStorage;
    private final PairedSecurityKey pairedSecurityKey;

    public PairedDecryptor(SecurityKey securityKey, PairedPinStorage pinStorage, PairedSecurityKey pairedSecurityKey) {
        this.securityKey = securityKey;
        this.pinStorage = pinStorage;
        this.pairedSecurityKey = pairedSecurityKey;
    }

    public ByteSecret decryptSessionSecret(byte[] encryptedSessionSecret) throws IOException {
        byte[] aid = securityKey.getSecurityKeyAid();
        if (!Arrays.equals(aid, pairedSecurityKey.getSecurityKeyAid())) {
            throw new IOException("Connected security key is not the paired one");
        }
        ByteSecret pin = pinStorage.getPairedPin(aid);
        if (pin == null) {
            throw new IOException("No PIN stored for this security key");
        }
        try {
            return ByteSecret.wrap(securityKey.decrypt(encryptedSessionSecret, pin));
        } finally {
            pin.wipe();
        }
    }
}
