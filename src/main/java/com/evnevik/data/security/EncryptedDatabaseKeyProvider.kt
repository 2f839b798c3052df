/*
 * Supplies a per-profile database key stored in private SharedPreferences: encrypted through
 * keyStoreHelper on Android M and later, and stored in plain form below M. Every getKey call first
 * runs a migration step. If this profile's slot is empty, the migration copies the key from
 * legacyKeyProvider into it, and only the encrypted branch clears the legacy provider afterwards.
 * clear removes both slots for the profile.
 */
package com.evnevik.data.security

import android.content.Context
import android.content.SharedPreferences
import com.evnevik.util.BuildChecks
import timber.log.Timber

/**
 * Provides an encrypted key from prefs if >= Android M, or an unencrypted key otherwise,
 * based on the device's capabilities.
 */
class EncryptedDatabaseKeyProvider(
        private val keyStoreHelper: KeyStoreHelper,
        context: Context,
        private val profileId: String,
        private val legacyKeyProvider: KeyProvider): KeyProvider {

    private val preferences: SharedPreferences =
            context.getSharedPreferences(
                    context.packageName + ".encryption-keys-preferences",
                    Context.MODE_PRIVATE)

    /**
     * A missing preference reads as an empty array, which the migrate methods treat as not yet
     * migrated.
     */
    private fun readEncryptedKey(): CharArray =
            preferences.getString(KEY_PREFERENCE_ENCRYPTED + profileId, "")!!.toCharArray()

    private fun readUnencryptedKey(): CharArray =
            preferences.getString(KEY_PREFERENCE_UNENCRYPTED + profileId, "")!!.toCharArray()

    override fun getKey(): CharArray {
        migrateKeys()

        // This branch must match the one in migrateKeys, so the slot that was just filled is the
        // one that is read.
        return if (BuildChecks.isBelowMarshmallow()) {
            Timber.d("getDatabaseEncryptionKey preM")
            readUnencryptedKey()
        } else {
            Timber.d("getDatabaseEncryptionKey postM encrypted")
            // The stored string is whatever keyStoreHelper.encrypt produced, and decrypting turns
            // it back into the key text.
            keyStoreHelper.decrypt(String(readEncryptedKey())).toCharArray()
        }
    }

    override fun clear() {
        Timber.i("removing key for profile %s", profileId)
        // With both slots removed, a later getKey finds an empty slot and runs migration again for
        // whichever API level applies.
        preferences.edit().remove(KEY_PREFERENCE_ENCRYPTED + profileId).apply()
        preferences.edit().remove(KEY_PREFERENCE_UNENCRYPTED + profileId).apply()
    }

    private fun migrateKeys() {
        if (BuildChecks.isBelowMarshmallow()) {
            migrateUnencryptedKey()
        } else {
            migrateEncryptedKey()
        }
    }

    private fun migrateEncryptedKey() {
        if (readEncryptedKey().isEmpty()) {
            Timber.i("performMigrationForAndroidMorLater")
            val encryptedKey: String = keyStoreHelper.encrypt(String(legacyKeyProvider.getKey()))
            preferences.edit().putString(KEY_PREFERENCE_ENCRYPTED + profileId, encryptedKey).apply()
            // The legacy key is cleared only after the encrypted copy has been queued for writing.
            // The pre-M path below leaves the legacy key in place.
            legacyKeyProvider.clear()
        }
    }

    private fun migrateUnencryptedKey() {
        if (readUnencryptedKey().isEmpty()) {
            Timber.i("performMigrationForPreAndroidM")
            preferences.edit().putString(
                    KEY_PREFERENCE_UNENCRYPTED + profileId,
                    String(legacyKeyProvider.getKey())).apply()
        }
    }

    companion object {

        private val KEY_PREFERENCE_ENCRYPTED = "encrypted-database-key-"
        private val KEY_PREFERENCE_UNENCRYPTED = "unencrypted-database-key-"
    }
}
