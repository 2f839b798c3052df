/*
 * Encrypts and decrypts strings with an AES-GCM key held in the Android Keystore under one fixed
 * alias, and returns the ciphertext as hex. Each call looks up the key, generating it on first
 * use, and then re-initialises the shared Cipher for the requested mode. encrypt and decrypt build
 * the same parameter spec, and that is required: decrypt feeds the hex back through GCM, which
 * checks the 128-bit tag.
 */
package com.evnevik.data.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.evnevik.crypto.bytes.HexCodec
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeyStoreCipher : KeyStoreHelper {

    /**
     * Shared by encrypt and decrypt; every call re-initialises it before use.
     */
    private val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")

    override fun encrypt(data: String): String {
        val keyStore = getSecretKey()
        cipher.init(Cipher.ENCRYPT_MODE, keyStore, createGcmParameterSpec())
        val encryptedBytes: ByteArray = cipher.doFinal(data.toByteArray())
        return HexCodec.toHex(encryptedBytes)
    }

    override fun decrypt(encryptedData: String): String {
        val keyStore = getSecretKey()
        cipher.init(Cipher.DECRYPT_MODE, keyStore, createGcmParameterSpec())
        val bytesFromHex = HexCodec.fromHex(encryptedData)
        // doFinal verifies the GCM tag. It throws if the bytes were not produced by encrypt with
        // this key and parameter spec.
        val decryptedBytes = cipher.doFinal(bytesFromHex)
        return String(decryptedBytes)
    }

    /**
     * The same spec is built for both directions: a 128-bit tag length, with the IV bytes taken
     * from KeyConstants.getKeyBytes().
     */
    private fun createGcmParameterSpec(): GCMParameterSpec =
            GCMParameterSpec(128, KeyConstants.getKeyBytes())

    private fun getKeyStore(): KeyStore {
        val keystore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded with load(null) before its aliases can be
        // queried.
        keystore.load(null)
        return keystore
    }

    private fun getSecretKey(): SecretKey =
            if (hasKey())
                loadSecretKey() else
                generateSecretKey()

    private fun generateSecretKey(): SecretKey {
        // Turning off randomized encryption lets init accept the caller-supplied GCMParameterSpec
        // in encrypt mode. Without it, the keystore rejects such calls.
        val builder = KeyGenParameterSpec.Builder(
                "com.evnevik.data.security.DB_KEY",
                KeyProperties.PURPOSE_ENCRYPT
                        or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setRandomizedEncryptionRequired(false)

        val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore")
        keyGenerator.init(builder.build())
        return keyGenerator.generateKey()
    }

    private fun hasKey(): Boolean {
        val keyStore = getKeyStore()
        return keyStore.containsAlias("com.evnevik.data.security.DB_KEY")
    }

    private fun loadSecretKey(): SecretKey {
        val keyStore = getKeyStore()
        // The cast throws ClassCastException if the alias holds an entry type other than a secret
        // key.
        val entry = keyStore.getEntry("com.evnevik.data.security.DB_KEY", null) as KeyStore.SecretKeyEntry
        return entry.secretKey
    }
}
