/*
 * Derives the keys for one message and the key for the next step of a chain. Both results come
 * from HMAC over this key, with a different one-byte seed for each, taken from the
 * KeyDerivationFunction in ServiceRegistry. The next ChainKey carries index + 1, and MessageKeys
 * carries this index. Equality and the hash use both the key bytes and the index.
 */
package com.evnevik.crypto.keys;

import com.evnevik.crypto.DerivedKeys;
import com.evnevik.crypto.KeyDerivationKt;
import com.evnevik.crypto.registry.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * One step of a sending or receiving chain. Each step yields the keys of one message and the key
 * of the next step, both through HMAC with the one-byte seeds of ChainSeeds.
 */
public final class ChainKey {
    private final byte[] key;
    private final int index;

    public ChainKey(byte[] key, int index) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = key;
        this.index = index;
    }

    public final byte[] getKey() {
        return this.key;
    }

    public final int getIndex() {
        return this.index;
    }

    public final ChainKey getNextChainKey() {
        // HMAC with the chain seed produces the next key, and the index moves up by one, for
        // example from 0 to 1.
        byte[] nextKey = ServiceRegistry.instance.getKeyDerivationFunction().hmac(ChainSeeds.getChainSeed(), this.key);
        return new ChainKey(nextKey, this.index + 1);
    }

    public final MessageKeys getMessageKeys() {
        // The message seed yields a secret different from the next chain key, and deriveChainKeys
        // then expands that secret into the cipher key, the MAC key and the IV.
        byte[] messageSecret = ServiceRegistry.instance.getKeyDerivationFunction().hmac(ChainSeeds.getMessageSeed(), this.key);
        DerivedKeys derivedKeys = KeyDerivationKt.deriveChainKeys(messageSecret);
        return new MessageKeys(new CipherKey(derivedKeys.cipherKey()), new MacKey(derivedKeys.macKey()), derivedKeys.iv(), this.index);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChainKey)) {
            return false;
        }
        ChainKey that = (ChainKey) other;
        // Two keys match only if both the index and the bytes are equal.
        return this.index == that.index && Arrays.equals(this.key, that.key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.key) * 31 + this.index;
    }

    @Override
    public String toString() {
        // Prints only the index, never the key bytes.
        return "ChainKey(index=" + this.index + ")";
    }
}
