/*
 * Supplies a storage key and IV as CipherParams, kept in a private SharedPreferences file. When
 * either the key or the IV entry is missing at construction, a fresh pair is generated by
 * SodiumKeyGenerator and both are written; the key is stored plain below Marshmallow and as
 * KeyStoreHelper.encrypt output otherwise. getCredentials reads the pair back, decrypting the key
 * through KeyStoreHelper on Marshmallow and above, so writing and reading depend on the same
 * platform check.
 */
package com.evnevik.data.security.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.data.security.KeyStoreHelper;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.util.BuildChecks;
import com.evnevik.util.SharedPreferencesKt;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesCredentialsProvider implements StorageCredentialsProvider {

    private final SodiumKeyGenerator randomCryptoDataGenerator;
    private final KeyStoreHelper keyStoreHelper;
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesCredentialsProvider(Context context,
                                                SodiumKeyGenerator randomCryptoDataProvider,
                                                KeyStoreHelper keyStoreHelper) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(randomCryptoDataProvider, "randomCryptoDataProvider");
        Intrinsics.checkParameterIsNotNull(keyStoreHelper, "keyStoreHelper");

        randomCryptoDataGenerator = randomCryptoDataProvider;
        this.keyStoreHelper = keyStoreHelper;

        // The file name ends in "-" with no profile part, so every instance in the app shares one
        // key and IV, unlike PreferenceKeyProvider's per-profile files.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".encryption-keys-preferences-", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere…ES, Context.MODE_PRIVATE)");
        this.sharedPreferences = prefs;

        // If only one of the two entries exists, both are regenerated and the surviving one is
        // overwritten.
        if (!this.hasStoredCredentials()) {
            this.generateAndStoreCredentials();
        }
    }

    @Override
    public CipherParams getCredentials() {
        String key = BuildChecks.INSTANCE.isBelowMarshmallow() ? this.readStoredKey() : this.readDecryptedKey();
        // The IV is stored unencrypted on every platform, so it is read back directly.
        String iv = sharedPreferences.getString(IV_EXTRA, null);

        return new CipherParams(key, iv);
    }

    private boolean hasStoredCredentials() {
        return this.sharedPreferences.contains(KEY_EXTRA) && this.sharedPreferences.contains(IV_EXTRA);
    }

    private void generateAndStoreCredentials() {
        String key;
        // Key and IV come from one generateKeys call, so they are stored as a matching pair.
        CipherParams generatedKey = randomCryptoDataGenerator.generateKeys();

        // The key is stored as is on older platforms and encrypted through the key store otherwise
        if (BuildChecks.INSTANCE.isBelowMarshmallow()) {
            Intrinsics.checkExpressionValueIsNotNull(generatedKey, "generatedKey");
            String keyBase64 = generatedKey.getKey();
            Intrinsics.checkExpressionValueIsNotNull(keyBase64, "generatedKey.keyBase64");
            // rawKey returns its argument unchanged, so older platforms keep the generated key as
            // is.
            key = this.rawKey(keyBase64);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(generatedKey, "generatedKey");
            String keyBase64 = generatedKey.getKey();
            Intrinsics.checkExpressionValueIsNotNull(keyBase64, "generatedKey.keyBase64");
            key = this.encryptKey(keyBase64);
        }
        // The key is written before the IV, and hasStoredCredentials requires both, so a key
        // without its IV counts as no credentials.
        this.storeKey(key);

        String iv = generatedKey.getIv();
        Intrinsics.checkExpressionValueIsNotNull(iv, "generatedKey.initVectorBase64");
        this.storeIv(iv);
    }

    private void storeKey(String key) {
        SharedPreferencesKt.putStringPref(sharedPreferences, KEY_EXTRA, key);
    }

    private void storeIv(String iv) {
        SharedPreferencesKt.putStringPref(sharedPreferences, IV_EXTRA, iv);
    }

    private String readStoredKey() {
        String storedKey = sharedPreferences.getString(KEY_EXTRA, null);
        Intrinsics.checkExpressionValueIsNotNull(storedKey, "sharedPreferences.getString(ENCRYPTION_KEY, null)");
        return storedKey;
    }

    private String readDecryptedKey() {
        String encryptedKey = sharedPreferences.getString(KEY_EXTRA, null);
        KeyStoreHelper helper = keyStoreHelper;
        Intrinsics.checkExpressionValueIsNotNull(encryptedKey, "encryptedKey");
        // The stored value here is the keyStoreHelper.encrypt output written by
        // generateAndStoreCredentials.
        return helper.decrypt(encryptedKey);
    }

    private String encryptKey(String key) {
        return keyStoreHelper.encrypt(key);
    }

    private String rawKey(String key) {
        return key;
    }

    /**
     * Preference names for the key and IV, used by contains, getString and putStringPref.
     */
    public static final String KEY_EXTRA = "storage-key";
    public static final String IV_EXTRA = "storage-iv";
}
