/*
 * Checks the byte helpers: hex text round-trips both ways, and split cuts an array into parts of
 * given sizes.
 */
package com.evnevik.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.crypto.bytes.HexCodec;

import org.junit.Test;

import java.util.List;

public class ByteUtilsTest {
    @Test
    public void hexRoundTripsThroughLowerCaseText() {
        byte[] bytes = {0, -1, 127, -128, 10};
        // Each byte becomes two lower-case digits taken unsigned, so -1 gives ff and -128 gives
        // 80.
        assertEquals("00ff7f800a", ByteUtilsKt.toLowerHex(bytes));
        assertArrayEquals(bytes, ByteUtilsKt.hexToBytes("00FF7f800A"));
        // Spaces and a newline between the pairs are expected to be skipped, giving the same five
        // bytes.
        assertArrayEquals(bytes, HexCodec.fromHex("00 ff\n7f 80 0a"));
    }

    @Test
    public void splitKeepsTheRestAsTheLastPart() {
        // Sizes 2 and 3 use five of the six bytes; the leftover byte 6 forms a third part, so
        // three parts come back.
        List<byte[]> parts = ByteUtilsKt.split(new byte[] {1, 2, 3, 4, 5, 6}, 2, 3);
        assertEquals(3, parts.size());
        assertArrayEquals(new byte[] {1, 2}, parts.get(0));
        assertArrayEquals(new byte[] {3, 4, 5}, parts.get(1));
        assertArrayEquals(new byte[] {6}, parts.get(2));
    }
}
