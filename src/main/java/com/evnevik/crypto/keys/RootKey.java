package com.evnevik.crypto.keys;

import com.evnevik.crypto.DerivedKeys;
import com.evnevik.crypto.KeyDerivationKt;
import com.evnevik.crypto.registry.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * The root of a session. Each ratchet step mixes a new agreement into it and yields the next root
 * key and a new chain key.
 */
public final class RootKey {
    private final byte[] bytes;

    public RootKey(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    /**
     * Agrees their ratchet key with our ratchet key pair and derives from it, with this root key as
     * salt, the next root key (cipher-key half) and a chain key at index 0 (MAC-key half).
     */
    public final RootAndChainKey createChain(PublicKey theirRatchetKey, KeyPair ourRatchetKey) {
        Intrinsics.checkParameterIsNotNull(theirRatchetKey, "theirRatchetKey");
        Intrinsics.checkParameterIsNotNull(ourRatchetKey, "ourRatchetKey");
        byte[] sharedSecret = ServiceRegistry.instance.getKeyAgreement().agree(theirRatchetKey, ourRatchetKey);
        DerivedKeys derivedKeys = KeyDerivationKt.deriveRootKeys(sharedSecret, this.bytes);
        return new RootAndChainKey(new RootKey(derivedKeys.cipherKey()), new ChainKey(derivedKeys.macKey(), 0));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof RootKey && Arrays.equals(this.bytes, ((RootKey) other).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        return "RootKey(" + this.bytes.length + " bytes)";
    }
}
