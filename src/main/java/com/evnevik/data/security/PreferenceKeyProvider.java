/*
 * Uses one private SharedPreferences file per profileId, named from the package name, with the key
 * under "database-key". The constructor writes a key when none is stored, so getKey returns it
 * from then on; after clear() empties the file getKey returns null, and the instance does not
 * create a new key.
 */
package com.evnevik.data.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A {@link KeyProvider} that stores a randomly generated key in {@link SharedPreferences} and
 * reuses it once it exists.
 */
public class PreferenceKeyProvider implements KeyProvider {
    private final SharedPreferences prefs;

    public PreferenceKeyProvider(Context context, String profileId) {
        this.prefs = context.getSharedPreferences(
                context.getPackageName() + ".encryption-keys-preferences-" + profileId,
                Context.MODE_PRIVATE);

        if (this.getKey() == null) {
            createKey();
        }
    }

    @Override
    public char[] getKey() {
        String passphrase = prefs.getString("database-key", null);
        if (passphrase == null) return null;

        return passphrase.toCharArray();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    private void createKey() {
        // A random UUID in its 36-character text form becomes the key, and getKey returns its
        // characters.
        storeKey(UUID.randomUUID().toString());
    }

    private void storeKey(String base64EncodedKey) {
        prefs.edit().putString("database-key", base64EncodedKey).apply();
    }
}
