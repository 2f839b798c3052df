// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central):
// keeps, by security-key AID, the session secret encrypted to that key, in the app's private
// preferences.
package de.dranonor.hw.storage;

import android.content.Context;
import android.content.SharedPreferences;

import okio.ByteString;

public final class EncryptedSessionStorage {
    private final SharedPreferences preferences;

    private EncryptedSessionStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static EncryptedSessionStorage getInstance(Context context) {
        return new EncryptedSessionStorage(
                context.getSharedPreferences("dranonor_encrypted_sessions", Context.MODE_PRIVATE));
    }

    /**
     * @return null when nothing is stored for this AID
     */
    public byte[] getEncryptedSessionSecret(byte[] securityKeyAid) {
        String stored = preferences.getString(ByteString.of(securityKeyAid).hex(), null);
        return stored == null ? null : ByteString.decodeHex(stored).toByteArray();
    }

    public void setEncryptedSessionSecret(byte[] securityKeyAid, byte[] encryptedSessionSecret) {
        preferences.edit().putString(ByteString.of(securityKeyAid).hex(), ByteString.of(encryptedSessionSecret).hex()).commit();
    }
}
