package com.evnevik.crypto;

import org.jetbrains.annotations.NotNull;

/**
 * HMAC and HKDF-style derivation that yields a cipher key, a MAC key and an IV.
 */
public interface KeyDerivationFunction {
   @NotNull
   byte[] hmac(@NotNull byte[] seed, @NotNull byte[] key);

   @NotNull
   DerivedKeys deriveKeys(@NotNull byte[] seed, @NotNull byte[] info, @NotNull byte[] salt);
}
