/*
 * Stores an app passcode as a salted PBKDF2-HMAC-SHA1 hash and counts failed attempts toward a
 * lockout. The hash, salt, type and remaining attempts live in the encrypted preferences, which
 * are fetched from a lazy provider once and cached. The plain preferences hold only the
 * PasscodeSet and FingerprintEnabled flags. Each public method is synchronized, and most first
 * call checkNotLocked, which throws LOCKED once the attempt counter reaches zero. A correct
 * verification resets the counter, a counted failure decrements it, and lock wipes both preference
 * files, so the stored hash and counter are gone afterwards.
 */
package com.evnevik.data.passcode

import android.annotation.SuppressLint
import android.content.SharedPreferences
import dagger.Lazy
import com.evnevik.crypto.bytes.HexCodec
import com.evnevik.domain.passcode.AppLockStore
import com.evnevik.domain.passcode.PasscodeStoreException
import com.evnevik.domain.passcode.PasswordType
import com.evnevik.util.commitOrThrow
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

@SuppressLint("CommitPrefEdits")
class PasscodeStore(
    private val plainPreferences: SharedPreferences,
    private val encryptedPreferencesProvider: Lazy<SharedPreferences>,
    private val maxAvailableAttempts: Int
) : AppLockStore {
    companion object {
        /**
         * The hash uses 1024 iterations and a 32-byte key, and the salt is 64 random bytes.
         */
        private const val PBKDF2_RFC_ITERATION_COUNT = 1024
        private const val PBKDF2_DERIVED_KEY_SIZE = 32
        private const val SALT_BYTES = 64
    }

    private lateinit var encryptedPreferencesInstance: SharedPreferences
    private val encryptedPreferences: SharedPreferences
        /**
         * The getter is synchronized, so the provider is asked at most once and all callers share
         * the cached instance.
         */
        @Synchronized
        get() {
            if (!::encryptedPreferencesInstance.isInitialized) {
                encryptedPreferencesInstance = encryptedPreferencesProvider.get()
            }
            return encryptedPreferencesInstance
        }

    private val remainingAttempts: Int
        get() {
            // A missing key counts as full attempts, for example before any reset has been stored.
            return encryptedPreferences.getInt("Attempts", maxAvailableAttempts)
        }

    @Synchronized
    override fun isEnabled(): Boolean {
        val isPasscodeSet = plainPreferences.getBoolean("PasscodeSet", false)
        if (!isPasscodeSet) {
            return false
        }
        // isEnabled can throw LOCKED instead of returning when the flag is set but no attempts
        // remain.
        checkNotLocked()
        return encryptedPreferences.contains("Passcode") && encryptedPreferences.contains("Salt")
    }

    @Synchronized
    override fun setPassword(passcode: String, codeType: PasswordType) {
        checkNotLocked()
        checkNotEmpty(passcode)
        storePasscode(passcode, codeType)
        // Setting a new passcode restores the full attempt count.
        resetAttempts()
    }

    @Synchronized
    override fun verifyPassword(passcode: String, countAttempt: Boolean): Boolean {
        checkNotLocked()

        val actualPasscode = encryptedPreferences.getString("Passcode", null)
        val storedPasscodeSalt = encryptedPreferences.getString("Salt", null)

        if (actualPasscode == null || storedPasscodeSalt == null) {
            throw PasscodeStoreException(PasscodeStoreException.Reason.PASSCODE_NOT_SET)
        }
        val actualHash = HexCodec.fromHex(actualPasscode)
        val saltBytes = HexCodec.fromHex(storedPasscodeSalt)
        val providedHash = derivePasscodeHash(passcode, saltBytes)

        return if (actualHash.contentEquals(providedHash)) {
            resetAttempts()
            true
        } else {
            // With countAttempt false, a wrong passcode returns false and leaves the counter
            // unchanged.
            if (countAttempt) {
                // Example: with maxAvailableAttempts 5 and 1 attempt left, a wrong guess writes 0
                // and throws LOCKED, and later calls fail in checkNotLocked; with 3 left, it
                // writes 2 and returns false.
                if (remainingAttempts <= 1) {
                    decrementAttempts()
                    throw PasscodeStoreException(PasscodeStoreException.Reason.LOCKED)
                }
                decrementAttempts()
            }

            false
        }
    }

    @Synchronized
    override fun lock() {
        // Clearing the encrypted file removes the Attempts key, so remainingAttempts reads
        // maxAvailableAttempts again, while clearing the plain file makes isEnabled return false.
        encryptedPreferences.edit()
            .clear()
            .commitOrThrow()

        plainPreferences.edit()
            .clear()
            .commitOrThrow()
    }

    @Synchronized
    override fun preload() {
        // Reading the property forces the lazy provider to run now and caches the instance for
        // later calls.
        encryptedPreferences
    }

    @Synchronized
    override fun getPasswordType(): PasswordType? {
        checkNotLocked()
        // Any stored value other than the two known strings maps to null.
        return encryptedPreferences.getString("PasscodeType", null)?.let {
            when (it) {
                "Numeric" -> PasswordType.Numeric
                "Alphanumeric" -> PasswordType.Alphanumeric
                else -> null
            }
        }
    }

    @Synchronized
    override fun hasPassword(): Boolean {
        // Reads only the FingerprintEnabled flag that setEnabled writes, not the stored passcode.
        return plainPreferences.getBoolean("FingerprintEnabled", false)
    }

    @Synchronized
    override fun setEnabled(enabled: Boolean) {
        plainPreferences.edit().putBoolean("FingerprintEnabled", enabled)
            .commitOrThrow()
    }

    private fun storePasscode(passcode: String, codeType: PasswordType) {
        // A fresh salt is made for each new passcode, so the same passcode gives a different
        // stored hash.
        val salt = generateSalt(SALT_BYTES)
        // The hash, salt and type are committed together before the PasscodeSet flag is set in the
        // plain preferences.
        encryptedPreferences.edit()
            .putString("Passcode", HexCodec.toHex(derivePasscodeHash(passcode, salt)))
            .putString("Salt", HexCodec.toHex(salt))
            .putString("PasscodeType", passcodeTypeToString(codeType))
            .commitOrThrow()

        plainPreferences.edit()
            .putBoolean("PasscodeSet", true)
            .commitOrThrow()
    }

    private fun resetAttempts() {
        encryptedPreferences.edit()
            .putInt("Attempts", maxAvailableAttempts)
            .commitOrThrow()
    }

    private fun decrementAttempts() {
        // Callers run checkNotLocked first, so the count read here is at least 1 and the written
        // value is never below 0.
        encryptedPreferences.edit()
            .putInt("Attempts", remainingAttempts - 1)
            .commitOrThrow()
    }

    private fun checkNotLocked() {
        if (remainingAttempts < 1) {
            throw PasscodeStoreException(PasscodeStoreException.Reason.LOCKED)
        }
    }

    private fun checkNotEmpty(passcode: String) {
        // isBlank also rejects passcodes made only of whitespace.
        if (passcode.isBlank()) {
            throw PasscodeStoreException(PasscodeStoreException.Reason.EMPTY_PASSCODE)
        }
    }

    private fun derivePasscodeHash(passcode: String, salt: ByteArray): ByteArray {
        // The key length is given in bits: 32 bytes times 8 gives 256.
        val keySpec = PBEKeySpec(passcode.toCharArray(), salt, PBKDF2_RFC_ITERATION_COUNT, PBKDF2_DERIVED_KEY_SIZE * 8)

        return try {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(keySpec)
                .encoded
        } catch (e: NoSuchAlgorithmException) {
            // The checked exceptions are wrapped, so callers only see IllegalStateException when
            // the algorithm or key spec is rejected.
            throw IllegalStateException(e)
        } catch (e: InvalidKeySpecException) {
            throw IllegalStateException(e)
        }
    }

    private fun generateSalt(size: Int): ByteArray {
        return ByteArray(size).also { bytes ->
            SecureRandomProvider.getSecureRandom()
                .nextBytes(bytes)
        }
    }

    private fun passcodeTypeToString(codeType: PasswordType): String {
        return when (codeType) {
            PasswordType.Numeric -> "Numeric"
            PasswordType.Alphanumeric -> "Alphanumeric"
        }
    }
}
