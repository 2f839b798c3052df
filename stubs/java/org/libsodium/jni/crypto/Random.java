// Stand-in for org.libsodium.jni.crypto.Random of libsodium-jni (native on Android only): random
// bytes from the platform's SecureRandom.
package org.libsodium.jni.crypto;

import java.security.SecureRandom;

public class Random {
    private static final SecureRandom RANDOM = new SecureRandom();

    public byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
