package com.evnevik.crypto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the three outputs of one derivation. The getters return the stored arrays themselves, so
 * changing one changes the key held here.
 */
public final class DerivedKeys {
   @NotNull
   private byte[] cipherKey;
   @NotNull
   private byte[] macKey;
   @NotNull
   private byte[] iv;

   @NotNull
   public final byte[] cipherKey() {
       return this.cipherKey;
   }
   @NotNull
   public final byte[] macKey() {
       return this.macKey;
   }
   @NotNull
   public final byte[] iv() {
       return this.iv;
   }

   public DerivedKeys(@NotNull byte[] cipherKey, @NotNull byte[] macKey, @NotNull byte[] iv) {
       Intrinsics.checkParameterIsNotNull(cipherKey, "cipherKey");
       Intrinsics.checkParameterIsNotNull(macKey, "macKey");
       Intrinsics.checkParameterIsNotNull(iv, "iv");
       this.cipherKey = cipherKey;
       this.macKey = macKey;
       this.iv = iv;
   }
}
