/*
 * Supplies a shared SodiumLib lazily. While none is stored, the Kotlin uninitialized-property
 * exception thrown in getSodiumLib is caught, and a new JniSodiumLib is stored and returned
 * instead.
 */
package com.evnevik.crypto.sodium;

import kotlin.jvm.internal.Intrinsics;

public final class SodiumLibHolder {
    public static final SodiumLibHolder INSTANCE = new SodiumLibHolder();
    private static SodiumLib sodiumLib;

    private SodiumLibHolder() {
    }

    public final SodiumLib getSodiumLib() {
        try {
            if (sodiumLib == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sodiumLib");
            }
            return sodiumLib;
        } catch (Exception e) {
            // Not yet initialised: fall back to the JNI implementation
            sodiumLib = new JniSodiumLib();
            return sodiumLib;
        }
    }
}
