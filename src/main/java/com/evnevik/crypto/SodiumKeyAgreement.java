/*
 * Implements key agreement and signing on a native Sodium binding. Key pairs hold Ed25519 keys:
 * agree converts both sides to Curve25519 before scalar multiplication, while sign and verify use
 * the Ed25519 keys directly. A nonzero Sodium return code raises CryptoException, except in
 * verify, where it becomes false.
 */
package com.evnevik.crypto;

import com.evnevik.util.crypto.CryptoException;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.sodium.SodiumLib;
import com.evnevik.crypto.sodium.SodiumLibHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class SodiumKeyAgreement implements KeyAgreement {
   private final SodiumLib sodium;

   @Override
   @NotNull
   public KeyPair generateKeyPair() {
      return this.sodium.generateKeyPair();
   }

   @Override
   @NotNull
   public byte[] agree(@NotNull PublicKey publicKey, @NotNull KeyPair keyPair) {
      Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
      Intrinsics.checkParameterIsNotNull(keyPair, "keyPair");
      // The buffers are sized from the library's constants, and the native calls fill them in
      // place.
      byte[] curvePrivateKey = new byte[this.sodium.getSecretKeyBytes()];
      byte[] curvePublicKey = new byte[this.sodium.getPublicKeyBytes()];
      byte[] sharedKey = new byte[this.sodium.getScalarMultBytes()];
      // Converts their Ed25519 public key to Curve25519 form; if the conversion fails, the method
      // throws before any multiplication.
      this.checkResult(this.sodium.ed25519PkToCurve25519(curvePublicKey, publicKey.getBytes()));
      this.checkResult(this.sodium.ed25519SkToCurve25519(curvePrivateKey, keyPair.getPrivateKey().getBytes()));
      // Multiplies our converted private scalar by their converted public key; the peer gets the
      // same value from the swapped keys.
      this.checkResult(this.sodium.scalarMult(sharedKey, curvePrivateKey, curvePublicKey));
      // Arrays.copyOf cuts the secret to the generic hash length, keeping the leading bytes, or
      // pads it with trailing zeros if that length is larger.
      byte[] result = Arrays.copyOf(sharedKey, this.sodium.getGenericHashBytes());
      Intrinsics.checkExpressionValueIsNotNull(result, "Arrays.copyOf(sharedKey,\u2026m.getGenericHashLength())");
      return result;
   }

   @Override
   @NotNull
   public byte[] sign(@NotNull byte[] data, @NotNull KeyPair keyPair) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      Intrinsics.checkParameterIsNotNull(keyPair, "keyPair");
      byte[] signature = new byte[this.sodium.getSignBytes()];
      int[] signatureSize = new int[1];
      // Detached signing writes only the signature into the buffer, not the message.
      this.checkResult(this.sodium.signDetached(signature, signatureSize, data, data.length, keyPair.getPrivateKey().getBytes()));
      return signature;
   }

   @Override
   public boolean verify(@NotNull byte[] signature, @NotNull PublicKey publicKey, @NotNull byte[] data) {
      Intrinsics.checkParameterIsNotNull(signature, "signature");
      Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
      Intrinsics.checkParameterIsNotNull(data, "data");
      // Zero means the signature matches; every other code becomes false.
      return this.sodium.verifyDetached(signature, data, data.length, publicKey.getBytes()) == 0;
   }

   /**
    * Turns Sodium's status convention, where zero means success, into an exception, so agree and
    * sign return only after all their native calls succeed.
    */
   private final void checkResult(int result) {
      if (result != 0) {
         throw sneakyThrow(new CryptoException("Unexpected Sodium Lib result: " + result));
      }
   }

   // Rethrows the given exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public SodiumKeyAgreement() {
      // Reads the binding from SodiumLibHolder.INSTANCE once, at construction.
      this.sodium = SodiumLibHolder.INSTANCE.getSodiumLib();
   }
}
