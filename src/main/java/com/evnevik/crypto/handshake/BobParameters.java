/*
 * Holds the parameters for the side that owns a signed init key pair, a core key pair and an
 * optional one-time init key pair, alongside its identity pair, the peer's identity key and the
 * peer's base public key. All fields are final, and the constructor null-checks every one except
 * the one-time pair. Equality, hashing and toString follow the same six-field pattern as
 * AliceParameters, so an instance equals only another BobParameters whose six fields match.
 */
package com.evnevik.crypto.handshake;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BobParameters implements CryptoParameters {
   @NotNull
   private final KeyPair ourIdentityKeyPair;
   @NotNull
   private final IdentityKey theirIdentityKey;
   @NotNull
   private final KeyPair ourSignedInitKey;
   @NotNull
   private final KeyPair ourCoreKey;
   /**
    * Null when no one-time pair is held; hashCode then adds 0 for this slot.
    */
   @Nullable
   private final KeyPair ourOneTimeInitKey;
   /**
    * The only peer key held here besides their identity key.
    */
   @NotNull
   private final PublicKey theirBaseKey;

   @NotNull
   public KeyPair getOurIdentityKeyPair() {
      return this.ourIdentityKeyPair;
   }

   @NotNull
   public IdentityKey getTheirIdentityKey() {
      return this.theirIdentityKey;
   }

   @NotNull
   public final KeyPair getOurSignedInitKey() {
      return this.ourSignedInitKey;
   }

   @NotNull
   public final KeyPair getOurCoreKey() {
      return this.ourCoreKey;
   }

   @Nullable
   public final KeyPair getOurOneTimeInitKey() {
      return this.ourOneTimeInitKey;
   }

   @NotNull
   public final PublicKey getTheirBaseKey() {
      return this.theirBaseKey;
   }

   public BobParameters(@NotNull KeyPair ourIdentityKeyPair, @NotNull IdentityKey theirIdentityKey, @NotNull KeyPair ourSignedInitKey, @NotNull KeyPair ourCoreKey, @Nullable KeyPair ourOneTimeInitKey, @NotNull PublicKey theirBaseKey) {
      Intrinsics.checkParameterIsNotNull(ourIdentityKeyPair, "ourIdentityKeyPair");
      Intrinsics.checkParameterIsNotNull(theirIdentityKey, "theirIdentityKey");
      Intrinsics.checkParameterIsNotNull(ourSignedInitKey, "ourSignedInitKey");
      Intrinsics.checkParameterIsNotNull(ourCoreKey, "ourCoreKey");
      Intrinsics.checkParameterIsNotNull(theirBaseKey, "theirBaseKey");
      this.ourIdentityKeyPair = ourIdentityKeyPair;
      this.theirIdentityKey = theirIdentityKey;
      this.ourSignedInitKey = ourSignedInitKey;
      this.ourCoreKey = ourCoreKey;
      this.ourOneTimeInitKey = ourOneTimeInitKey;
      this.theirBaseKey = theirBaseKey;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Checks the same reference first, then the type, then each field in turn with null-safe
      // areEqual.
      if (this != other) {
         if (other instanceof BobParameters) {
            BobParameters that = (BobParameters)other;
            // Fields are compared in declaration order, and the first mismatch ends the check.
            if (Intrinsics.areEqual(this.getOurIdentityKeyPair(), that.getOurIdentityKeyPair()) && Intrinsics.areEqual(this.getTheirIdentityKey(), that.getTheirIdentityKey()) && Intrinsics.areEqual(this.ourSignedInitKey, that.ourSignedInitKey) && Intrinsics.areEqual(this.ourCoreKey, that.ourCoreKey) && Intrinsics.areEqual(this.ourOneTimeInitKey, that.ourOneTimeInitKey) && Intrinsics.areEqual(this.theirBaseKey, that.theirBaseKey)) {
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
      // Mixing runs in field order with a multiplier of 31 and int wraparound; for example, if
      // only the last field hashes to 7 and all others to 0, the result is 7.
      int result = (keyPair != null ? keyPair.hashCode() : 0) * 31;
      IdentityKey identityKey = this.getTheirIdentityKey();
      result = (result + (identityKey != null ? identityKey.hashCode() : 0)) * 31;
      keyPair = this.ourSignedInitKey;
      result = (result + (keyPair != null ? keyPair.hashCode() : 0)) * 31;
      keyPair = this.ourCoreKey;
      result = (result + (keyPair != null ? keyPair.hashCode() : 0)) * 31;
      keyPair = this.ourOneTimeInitKey;
      // Because the one-time pair sits fifth, its hash is multiplied by 31 once more before the
      // base key's hash is added.
      result = (result + (keyPair != null ? keyPair.hashCode() : 0)) * 31;
      PublicKey publicKey = this.theirBaseKey;
      return result + (publicKey != null ? publicKey.hashCode() : 0);
   }

   @Override
   @NotNull
   public String toString() {
      // The output begins with BobCryptoParameters rather than the class name; each key's own
      // toString decides what it prints.
      return "BobCryptoParameters(ourIdentityKeyPair=" + this.getOurIdentityKeyPair() + ", theirIdentityKey=" + this.getTheirIdentityKey() + ", ourSignedInitKey=" + this.ourSignedInitKey + ", ourCoreKey=" + this.ourCoreKey + ", ourOneTimeInitKey=" + this.ourOneTimeInitKey + ", theirBaseKey=" + this.theirBaseKey + ")";
   }
}
