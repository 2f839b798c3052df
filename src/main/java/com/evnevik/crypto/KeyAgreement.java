/*
 * Declares key-pair generation, shared-secret agreement, and detached signing and verification
 * over the project's key types. agree combines the peer's public key with our own pair, and verify
 * reports a mismatch as a boolean.
 */
package com.evnevik.crypto;

import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;

import org.jetbrains.annotations.NotNull;

public interface KeyAgreement {
   @NotNull
   KeyPair generateKeyPair();

   @NotNull
   byte[] agree(@NotNull PublicKey publicKey, @NotNull KeyPair keyPair);

   @NotNull
   byte[] sign(@NotNull byte[] data, @NotNull KeyPair keyPair);

   boolean verify(@NotNull byte[] signature, @NotNull PublicKey publicKey, @NotNull byte[] data);
}
