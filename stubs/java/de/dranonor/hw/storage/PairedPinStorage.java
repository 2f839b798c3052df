// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central):
// keeps the PIN set on each paired security key in the app's private preferences, by AID.
package de.dranonor.hw.storage;

import android.content.Context;
import android.content.SharedPreferences;

import de.dranonor.hw.secret.ByteSecret;
import okio.ByteString;

public final class PairedPinStorage {
    private final SharedPreferences preferences;

    private PairedPinStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PairedPinStorage getInstance(Context context) {
        return new PairedPinStorage(
                context.getSharedPreferences("dranonor_paired_pins", Context.MODE_PRIVATE));
    }

    /**
     * @return null when no PIN is kept for this AID
     */
    public ByteSecret getPairedPin(byte[] securityKeyAid) {
        String pin = preferences.getString(ByteString.of(securityKeyAid).hex(), null);
        return pin == null ? null : ByteSecret.wrap(ByteString.decodeHex(pin).toByteArray());
    }

    /**
     * The PIN itself is left as it is.
     */
    public void putPairedPin(byte[] securityKeyAid, ByteSecret pin) {
        preferences.edit().putString(ByteString.of(securityKeyAid).hex(), ByteString.of(pin.toByteArray()).hex()).commit();
    }
}
