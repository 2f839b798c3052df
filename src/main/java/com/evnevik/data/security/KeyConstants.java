/*
 * Holds a fixed twelve-byte array that the static getter returns as is, without copying.
 */
package com.evnevik.data.security;

public final class KeyConstants {

    private static final byte[] keyBytes = {
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0
    };

    public static byte[] getKeyBytes() {
        return keyBytes;
    }

}
