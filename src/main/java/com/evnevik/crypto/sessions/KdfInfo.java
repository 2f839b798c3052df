/*
 * Holds the fixed info bytes, parsed once from hex, that SessionBuilder passes to key derivation.
 */
package com.evnevik.crypto.sessions;

import com.evnevik.crypto.bytes.ByteUtilsKt;

public final class KdfInfo {
    private static final byte[] info = ByteUtilsKt.hexToBytes("4536403f4a343d322760417b52777743");

    public static final byte[] getInfo() {
        return info;
    }
}
