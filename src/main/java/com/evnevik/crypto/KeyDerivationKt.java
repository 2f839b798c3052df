/*
 * Derives key sets for two uses through whichever KeyDerivationFunction the ServiceRegistry
 * supplies. Root derivation uses the shared secret as seed and the current root key as salt. Chain
 * derivation uses the given data as seed with a fixed 4-byte salt. The two uses pass different
 * fixed info constants, which separates their outputs for a KDF that mixes info in, as HkdfSha256
 * does.
 */
package com.evnevik.crypto;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.crypto.registry.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class KeyDerivationKt {
   @NotNull
   private static final byte[] rootInfo;
   @NotNull
   private static final byte[] chainInfo;

   @NotNull
   public static final DerivedKeys deriveRootKeys(@NotNull byte[] sharedSecret, @NotNull byte[] rootKey) {
       Intrinsics.checkParameterIsNotNull(sharedSecret, "sharedSecret");
       Intrinsics.checkParameterIsNotNull(rootKey, "rootKey");
       // The registry is consulted on every call, so a swapped function takes effect at once.
       return ServiceRegistry.instance.getKeyDerivationFunction().deriveKeys(sharedSecret, rootInfo, rootKey);
   }

   @NotNull
   public static final DerivedKeys deriveChainKeys(@NotNull byte[] data) {
       Intrinsics.checkParameterIsNotNull(data, "data");
       return ServiceRegistry.instance.getKeyDerivationFunction().deriveKeys(data, chainInfo, new byte[]{(byte)0, (byte)0, (byte)0, (byte)0});
   }

   static {
       rootInfo = ByteUtilsKt.hexToBytes("4325776d6b39554d7e532577414d353b");
       chainInfo = ByteUtilsKt.hexToBytes("6d234d364140426b4c635d61477b514e");
   }
}
