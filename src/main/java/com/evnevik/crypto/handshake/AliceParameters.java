/*
 * Holds the parameters for the side that owns a base key pair and uses the peer's published keys:
 * our identity pair and base pair, plus the peer's identity key, signed init key, core key and an
 * optional one-time init key. The constructor rejects null for every field except the one-time
 * key, and all fields are final. equals, hashCode and toString cover all six fields, so instances
 * with equal keys behave as one key in hash-based collections.
 */
package com.evnevik.crypto.handshake;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * CryptoParameters has no members, so this class and BobParameters differ only in their fields and
 * type.
 */
public final class AliceParameters implements CryptoParameters {
   @NotNull
   private final KeyPair ourIdentityKeyPair;
   @NotNull
   private final IdentityKey theirIdentityKey;
   @NotNull
   private final KeyPair ourBaseKey;
   @NotNull
   private final PublicKey theirSignedInitKey;
   @NotNull
   private final PublicKey theirCoreKey;
   /**
    * Null when no one-time init key is present; equals and hashCode treat null as an ordinary
    * value.
    */
   @Nullable
   private final PublicKey theirOneTimeInitKey;

   @NotNull
   public KeyPair getOurIdentityKeyPair() {
      return this.ourIdentityKeyPair;
   }

   @NotNull
   public IdentityKey getTheirIdentityKey() {
      return this.theirIdentityKey;
   }

   @NotNull
   public final KeyPair getOurBaseKey() {
      return this.ourBaseKey;
   }

   @NotNull
   public final PublicKey getTheirSignedInitKey() {
      return this.theirSignedInitKey;
   }

   @NotNull
   public final PublicKey getTheirCoreKey() {
      return this.theirCoreKey;
   }

   @Nullable
   public final PublicKey getTheirOneTimeInitKey() {
      return this.theirOneTimeInitKey;
   }

   public AliceParameters(@NotNull KeyPair ourIdentityKeyPair, @NotNull IdentityKey theirIdentityKey, @NotNull KeyPair ourBaseKey, @NotNull PublicKey theirSignedInitKey, @NotNull PublicKey theirCoreKey, @Nullable PublicKey theirOneTimeInitKey) {
      Intrinsics.checkParameterIsNotNull(ourIdentityKeyPair, "ourIdentityKeyPair");
      Intrinsics.checkParameterIsNotNull(theirIdentityKey, "theirIdentityKey");
      Intrinsics.checkParameterIsNotNull(ourBaseKey, "ourBaseKey");
      Intrinsics.checkParameterIsNotNull(theirSignedInitKey, "theirSignedInitKey");
      Intrinsics.checkParameterIsNotNull(theirCoreKey, "theirCoreKey");
      this.ourIdentityKeyPair = ourIdentityKeyPair;
      this.theirIdentityKey = theirIdentityKey;
      this.ourBaseKey = ourBaseKey;
      this.theirSignedInitKey = theirSignedInitKey;
      this.theirCoreKey = theirCoreKey;
      this.theirOneTimeInitKey = theirOneTimeInitKey;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference is equal at once; otherwise the other object must be an AliceParameters
      // with all six fields equal, so a BobParameters is never equal.
      if (this != other) {
         if (other instanceof AliceParameters) {
            AliceParameters that = (AliceParameters)other;
            // Intrinsics.areEqual is null-safe, so two null one-time keys count as equal.
            if (Intrinsics.areEqual(this.getOurIdentityKeyPair(), that.getOurIdentityKeyPair()) && Intrinsics.areEqual(this.getTheirIdentityKey(), that.getTheirIdentityKey()) && Intrinsics.areEqual(this.ourBaseKey, that.ourBaseKey) && Intrinsics.areEqual(this.theirSignedInitKey, that.theirSignedInitKey) && Intrinsics.areEqual(this.theirCoreKey, that.theirCoreKey) && Intrinsics.areEqual(this.theirOneTimeInitKey, that.theirOneTimeInitKey)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      KeyPair keyPair = this.getOurIdentityKeyPair();
      // Each field's hash is added, then the total is multiplied by 31 before the next field, so
      // order matters: with hashes a to f the result is ((((a*31+b)*31+c)*31+d)*31+e)*31+f,
      // wrapping on int overflow.
      int result = (keyPair != null ? keyPair.hashCode() : 0) * 31;
      IdentityKey identityKey = this.getTheirIdentityKey();
      result = (result + (identityKey != null ? identityKey.hashCode() : 0)) * 31;
      keyPair = this.ourBaseKey;
      result = (result + (keyPair != null ? keyPair.hashCode() : 0)) * 31;
      PublicKey publicKey = this.theirSignedInitKey;
      result = (result + (publicKey != null ? publicKey.hashCode() : 0)) * 31;
      publicKey = this.theirCoreKey;
      result = (result + (publicKey != null ? publicKey.hashCode() : 0)) * 31;
      publicKey = this.theirOneTimeInitKey;
      // A null one-time key adds 0.
      return result + (publicKey != null ? publicKey.hashCode() : 0);
   }

   @Override
   @NotNull
   public String toString() {
      // The label reads AliceCryptoParameters, not the class name; each key object's own toString
      // decides what of the key appears here.
      return "AliceCryptoParameters(ourIdentityKeyPair=" + this.getOurIdentityKeyPair() + ", theirIdentityKey=" + this.getTheirIdentityKey() + ", ourBaseKey=" + this.ourBaseKey + ", theirSignedInitKey=" + this.theirSignedInitKey + ", theirCoreKey=" + this.theirCoreKey + ", theirOneTimeInitKey=" + this.theirOneTimeInitKey + ")";
   }
}
