package com.evnevik.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

import javax.crypto.spec.SecretKeySpec;

/**
 * Raw key bytes handed to an AeadCipher, as an AES key.
 */
public final class CipherKeyParameter {
    private final SecretKeySpec key;

    public CipherKeyParameter(byte[] key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = new SecretKeySpec(key, "AES");
    }

    public final SecretKeySpec getKey() {
        return this.key;
    }
}
