/*
 * Supplies libsodium randomness: uniform integers that SessionCipher uses to choose an InitKey,
 * and fresh CipherParams holding a base64 32-byte key and a base64 16-byte IV.
 */
package com.evnevik.data.messaging.session;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.crypto.Base64Codec;
import org.libsodium.jni.Sodium;
import org.libsodium.jni.crypto.Random;

public class SodiumKeyGenerator {
    private final Random randomGenerator;

    public SodiumKeyGenerator() {
        randomGenerator = new Random();
    }

    // Uniform random value between 0 and limit, both included
    public int cryptoRandom(int limit) {
        // randombytes_uniform(n) returns 0..n-1, so a limit of 4 gives 0 to 4.
        return Sodium.randombytes_uniform(limit + 1);
    }

    public CipherParams generateKeys() {
        return new CipherParams(
                        Base64Codec.instance.encodeBytes(randomBytes32()),
                        Base64Codec.instance.encodeBytes(randomBytes16()));
    }

    private byte[] randomBytes16() {
        return randomGenerator.randomBytes(16);
    }

    private byte[] randomBytes32() {
        return randomGenerator.randomBytes(32);
    }
}
