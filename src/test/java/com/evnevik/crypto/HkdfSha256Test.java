/*
 * Checks that deriveKeys splits its HKDF output into a 32-byte cipher key, a 32-byte MAC key and a
 * 16-byte IV, and that the keys start with the known output bytes.
 */
package com.evnevik.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evnevik.crypto.bytes.ByteUtilsKt;

import org.junit.Test;

import java.util.Arrays;

public class HkdfSha256Test {
    /** RFC 5869, test case 1 (HKDF-SHA256, 42 bytes of output). */
    @Test
    public void derivedKeysStartWithTheRfc5869Output() {
        byte[] ikm = ByteUtilsKt.repeatByte((byte) 0x0b, 22);
        byte[] salt = ByteUtilsKt.hexToBytes("000102030405060708090a0b0c");
        byte[] info = ByteUtilsKt.hexToBytes("f0f1f2f3f4f5f6f7f8f9");
        byte[] okm = ByteUtilsKt.hexToBytes("3cb25f25faacd57a90434f64d0362f2a2d2d0a90cf1a5a4c5db02d56ecc4c5bf34007208d5b887185865");

        // Arguments go in as ikm, info, salt, which is not the declaration order above; passing
        // salt and info swapped would change the output and fail the test.
        DerivedKeys keys = new HkdfSha256().deriveKeys(ikm, info, salt);

        assertEquals(32, keys.cipherKey().length);
        assertEquals(32, keys.macKey().length);
        assertEquals(16, keys.iv().length);
        byte[] output = ByteUtilsKt.concat(keys.cipherKey(), keys.macKey());
        // The vector has only 42 bytes, so only the first 42 of the 64 concatenated key bytes are
        // compared; the end of the MAC key and the IV go unchecked.
        assertArrayEquals(okm, Arrays.copyOf(output, okm.length));
    }
}
