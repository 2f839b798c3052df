// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central):
// keeps the paired security keys in the app's private preferences, by AID.
package de.dranonor.hw.storage;

import android.content.Context;
import android.content.SharedPreferences;

import de.dranonor.hw.pairedkey.PairedSecurityKey;
import okio.ByteString;

public final class PairedSecurityKeyStorage {
    private final SharedPreferences preferences;

    private PairedSecurityKeyStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PairedSecurityKeyStorage getInstance(Context context) {
        return new PairedSecurityKeyStorage(
                context.getSharedPreferences("dranonor_paired_security_keys", Context.MODE_PRIVATE));
    }

    /**
     * @return null when no key with this AID is paired
     */
    public PairedSecurityKey getPairedSecurityKey(byte[] securityKeyAid) {
        String publicKey = preferences.getString(ByteString.of(securityKeyAid).hex(), null);
        return publicKey == null ? null : new PairedSecurityKey(securityKeyAid, ByteString.decodeHex(publicKey).toByteArray());
    }

    public void addPairedSecurityKey(PairedSecurityKey pairedSecurityKey) {
        preferences.edit()
                .putString(ByteString.of(pairedSecurityKey.getSecurityKeyAid()).hex(),
                        ByteString.of(pairedSecurityKey.getEncryptPublicKey()).hex())
                .commit();
    }
}
