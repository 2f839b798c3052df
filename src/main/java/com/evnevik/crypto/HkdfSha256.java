/*
 * Derives key material with HMAC-SHA256 in the extract-then-expand pattern of HKDF. deriveKeys
 * first extracts a pseudorandom key from the seed, using the salt as the HMAC key. It then expands
 * that key with the info bytes to 96 bytes and splits the result into a DerivedKeys. hmac offers a
 * single HMAC-SHA256 of the seed. Checked JCA exceptions are wrapped in CryptoException and
 * rethrown unchecked.
 */
package com.evnevik.crypto;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.util.crypto.CryptoException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HkdfSha256 implements KeyDerivationFunction {
   @Override
   @NotNull
   public byte[] hmac(@NotNull byte[] seed, @NotNull byte[] key) {
      Intrinsics.checkParameterIsNotNull(seed, "seed");
      Intrinsics.checkParameterIsNotNull(key, "key");
      try {
         Mac mac = this.newHmac(key);
         mac.update(seed);
         byte[] fullMac = mac.doFinal();
         // HMAC-SHA256 yields 32 bytes; a length mismatch raises CryptoException rather than
         // returning a short MAC.
         if (fullMac.length != mac.getMacLength()) {
            throw sneakyThrow(new CryptoException("Unexpected HMAC result length. Expected " + mac.getMacLength() + ", got " + fullMac.length));
         }

         Intrinsics.checkExpressionValueIsNotNull(fullMac, "fullMac");
         return fullMac;
      } catch (NoSuchAlgorithmException e) {
         throw sneakyThrow(new CryptoException(e));
      } catch (InvalidKeyException e) {
         throw sneakyThrow(new CryptoException(e));
      }
   }

   @Override
   @NotNull
   public DerivedKeys deriveKeys(@NotNull byte[] seed, @NotNull byte[] info, @NotNull byte[] salt) {
      Intrinsics.checkParameterIsNotNull(seed, "seed");
      Intrinsics.checkParameterIsNotNull(info, "info");
      Intrinsics.checkParameterIsNotNull(salt, "salt");
      try {
         // 96 bytes of output: 32 for the cipher key, 32 for the MAC key, 16 for the IV
         List sharedKey = ByteUtilsKt.split(this.hkdf(seed, info, salt, 96), 32, 32, 16);
         // Positions 0, 1 and 2 become cipher key, MAC key and IV, matching the 32, 32, 16 order
         // of the split lengths.
         return new DerivedKeys((byte[])sharedKey.get(0), (byte[])sharedKey.get(1), (byte[])sharedKey.get(2));
      } catch (Exception it) {
         // Any exception, including one from split, is wrapped as CryptoException.
         throw sneakyThrow(new CryptoException(it));
      }
   }

   private final byte[] hkdf(byte[] seed, byte[] info, byte[] salt, int length) throws InvalidKeyException, NoSuchAlgorithmException {
      // The counter starts at 1, so the first expanded block is T(1).
      return this.hkdfWithCounter(seed, info, salt, length, 1);
   }

   private final byte[] hkdfWithCounter(byte[] seed, byte[] info, byte[] salt, int length, int counter) throws InvalidKeyException, NoSuchAlgorithmException {
      byte[] prk = this.extract(seed, salt);
      return this.expand(prk, info, length, counter);
   }

   private final byte[] extract(byte[] seed, byte[] salt) throws InvalidKeyException, NoSuchAlgorithmException {
      // The salt is the HMAC key and the seed is the message; an empty salt makes SecretKeySpec
      // throw IllegalArgumentException.
      Mac mac = this.newHmac(salt);
      mac.update(seed);
      byte[] result = mac.doFinal();
      Intrinsics.checkExpressionValueIsNotNull(result, "mac.doFinal()");
      return result;
   }

   private final byte[] expand(byte[] prk, byte[] info, int bytes, int counter) throws InvalidKeyException, NoSuchAlgorithmException {
      double byteCount = (double)bytes;
      double hashLength = (double)32;
      // n is the number of 32-byte blocks needed, rounded up: 96 bytes gives 3 blocks, while 40
      // bytes would give 2, and subList would cut the 24 surplus bytes.
      int n = (int)Math.ceil(byteCount / hashLength);
      // Starts empty, so the first block hashes only info and the counter.
      byte[] previous = new byte[0];
      List resultLengthLimit = new ArrayList();
      int i = counter;

      for(int end = counter + n; i < end; ++i) {
         // T(i) = HMAC(prk, T(i - 1) || info || i)
         Mac hmac = this.newHmac(prk);
         if (!(previous.length == 0)) {
            hmac.update(previous);
         }

         if (info != null) {
            hmac.update(info);
         }

         // The counter goes in as one byte after info; for deriveKeys it runs 1, 2, 3.
         hmac.update((byte)i);
         byte[] macResult = hmac.doFinal();
         if (macResult.length != hmac.getMacLength()) {
            throw sneakyThrow(new CryptoException("Unexpected HMAC result length. Expected " + hmac.getMacLength() + ", got " + macResult.length));
         }

         previous = macResult;
         int index = 0;

         // Appends this block's bytes in order, so the list holds T(1), T(2) and so on end to end.
         for(int size = previous.length; index < size; ++index) {
            byte element = previous[index];
            resultLengthLimit.add(element);
         }

         Intrinsics.checkExpressionValueIsNotNull(macResult, "macResult");
      }

      // Trims the joined blocks to the requested length; n was rounded up, so the list is never
      // shorter than bytes.
      List output = resultLengthLimit.subList(0, bytes);
      return CollectionsKt.toByteArray(output);
   }

   /**
    * Builds a fresh HmacSHA256 instance keyed with the given bytes; each extract step and each
    * expand block gets its own instance, so no MAC state carries over.
    */
   private final Mac newHmac(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
      SecretKeySpec hmacKey = new SecretKeySpec(key, "HmacSHA256");
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(hmacKey);
      Intrinsics.checkExpressionValueIsNotNull(mac, "mac");
      return mac;
   }

   // Rethrows the given exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
