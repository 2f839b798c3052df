/*
 * Implements the AEAD contract with AES in GCM mode through the JCA Cipher API. Each call builds a
 * fresh Cipher, initialises it with the caller's key, the caller's IV and a 128-bit tag length,
 * feeds a fixed associated-data block set up in the constructor, then processes the input in one
 * doFinal. Encrypt output is the ciphertext with the tag appended, and decrypt expects that same
 * layout.
 */
package com.evnevik.crypto;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.crypto.keys.CipherKeyParameter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public final class AesGcmCipher implements AeadCipher {
   private final SecureRandom random;
   /**
    * Associated data that is authenticated on every call but not encrypted; both sides must use
    * identical bytes or decryption fails its tag check.
    */
   private final byte[] aad;

   @Override
   @NotNull
   public byte[] encrypt(@NotNull byte[] data, @NotNull CipherKeyParameter key, @NotNull byte[] iv) throws InvalidAlgorithmParameterException,
         InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
         NoSuchPaddingException {
      Intrinsics.checkParameterIsNotNull(data, "data");
      Intrinsics.checkParameterIsNotNull(key, "key");
      Intrinsics.checkParameterIsNotNull(iv, "iv");
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      Key secretKey = key.getKey();
      // 128 is the tag length in bits, so ciphertext is 16 bytes longer than the plaintext; for
      // example, 10 bytes of data encrypt to 26.
      AlgorithmParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
      // Must follow init and precede doFinal, because the JCA rejects associated data once data
      // processing has begun.
      cipher.updateAAD(this.aad);
      byte[] result = cipher.doFinal(data);
      Intrinsics.checkExpressionValueIsNotNull(result, "cipher.doFinal(data)");
      return result;
   }

   @Override
   @NotNull
   public byte[] decrypt(@NotNull byte[] data, @NotNull CipherKeyParameter key, @NotNull byte[] iv) throws InvalidAlgorithmParameterException,
         InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
         NoSuchPaddingException {
      Intrinsics.checkParameterIsNotNull(data, "data");
      Intrinsics.checkParameterIsNotNull(key, "key");
      Intrinsics.checkParameterIsNotNull(iv, "iv");
      // A new Cipher per call keeps calls from sharing any cipher state.
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      Key secretKey = key.getKey();
      AlgorithmParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);
      cipher.updateAAD(this.aad);
      // A wrong key, IV or associated data, or altered input, makes the tag check fail here with
      // AEADBadTagException, a BadPaddingException, and no plaintext is returned.
      byte[] result = cipher.doFinal(data);
      Intrinsics.checkExpressionValueIsNotNull(result, "cipher.doFinal(data)");
      return result;
   }

   public AesGcmCipher() {
      try {
         this.random = SecureRandom.getInstance("SHA1PRNG");
      } catch (NoSuchAlgorithmException e) {
         // Rethrows the checked exception unchecked, so the constructor declares no throws clause.
         throw sneakyThrow(e);
      }
      this.aad = ByteUtilsKt.hexToBytes("4d23c3cec334b49bdb370c437fec78de");
   }

   // Rethrows the given exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
