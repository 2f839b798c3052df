/*
 * Adapts AES in GCM mode to byte arrays and streams, logging and wrapping any failure in a
 * CryptoException. Byte-array calls go through one shared engine object. Stream calls each build a
 * fresh javax.crypto Cipher, add the fixed associated data, and wrap it in a CipherInputStream or
 * CipherOutputStream. Every path first pads the caller's key to 32 bytes.
 */
package com.evnevik.util.crypto;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.crypto.keys.CipherKeyParameter;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * A simple AES/GCM adapter
 */
public final class AesGcmCipher {

  /**
   * The constructor is private, so callers reach the methods through this shared instance.
   */
  public final static AesGcmCipher instance = new AesGcmCipher();
  /**
   * Associated data is authenticated but not encrypted, and both stream ciphers add it, so a
   * stream decrypts only with these same bytes.
   */
  private final static byte[] additionalData =
      ByteUtilsKt.hexToBytes("4d23c3cec334b49bdb370c437fec78de");
  private final static com.evnevik.crypto.AesGcmCipher cipherEngine =
      new com.evnevik.crypto.AesGcmCipher();

  private AesGcmCipher() {
  }

  /**
   * Encrypts the data with the initVector & key
   */
  public byte[] encrypt(byte[] data, byte[] initVector, byte[] key) throws CryptoException {
    try {
      // A key longer than 32 bytes makes the copy in padKey throw, which the catch below turns
      // into a CryptoException.
      return cipherEngine.encrypt(data, new CipherKeyParameter(padKey(key)), initVector);
    } catch (Exception e) {
      Timber.e(e, "Cannot encrypt the data");
      throw new CryptoException("Cannot encrypt the data", e);
    }
  }

  /**
   * Decrypts the data with the initVector & key
   */
  public byte[] decrypt(byte[] data, byte[] initVector, byte[] key) throws CryptoException {
    try {
      return cipherEngine.decrypt(data, new CipherKeyParameter(padKey(key)), initVector);
    } catch (Exception e) {
      Timber.e(e, "Cannot decrypt the data");
      throw new CryptoException("Cannot decrypt the data", e);
    }
  }

  /**
   * Creates a decrypting InputStream wrapper
   */
  public InputStream decryptStream(InputStream encryptedStream, byte[] initVector, byte[] key) throws CryptoException {
    try {
      Cipher cipher = createDecryptCipher(key, initVector);
        return new CipherInputStream(encryptedStream, cipher);
    } catch (Exception e) {
      Timber.e(e, "Cannot decrypt the data");
      throw new CryptoException("Cannot decrypt the data", e);
    }
  }

  private Cipher createDecryptCipher(byte[] key, byte[] initVector) throws GeneralSecurityException {
    Cipher cipher;
    cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(Cipher.DECRYPT_MODE, createKey(key), createGcmSpec(initVector));
    // A Cipher takes associated data only after init and before any ciphertext, so it is added
    // before the stream is wrapped.
    cipher.updateAAD(additionalData);
    return cipher;
  }

  /**
   * Creates an encrypting OutputStream wrapper
   */
  public OutputStream encryptStream(OutputStream stream, byte[] initVector, byte[] key) throws CryptoException {
        try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.ENCRYPT_MODE, createKey(key), createGcmSpec(initVector));
      cipher.updateAAD(additionalData);
        return new CipherOutputStream(stream, cipher);
    } catch (Exception e) {
        Timber.e(e, "Cannot encrypt the stream");
        throw new CryptoException("Cannot encrypt the stream", e);
    }
  }

  private GCMParameterSpec createGcmSpec(byte[] initVector) {
    // Size of the auth-tag sent along the message
    return new GCMParameterSpec(128, initVector);
  }

  private SecretKeySpec createKey(byte[] key) {
    return new SecretKeySpec(padKey(key), "AES");
  }

  /**
   * Zero-extends the key to 32 bytes, so AES always gets a 256-bit key. A 16-byte key fills bytes
   * 0 to 15 and leaves 16 to 31 zero.
   */
  private byte[] padKey(byte[] key) {
    byte[] paddedKey = new byte[32];
    Arrays.fill(paddedKey, (byte) 0);
    System.arraycopy(key, 0, paddedKey, 0, key.length);
    return paddedKey;
  }
}
