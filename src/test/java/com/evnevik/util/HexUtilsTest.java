/*
 * Checks HexUtils' hex output for negative bytes and copyWithoutFirstByte on one-byte and empty
 * arrays.
 */
package com.evnevik.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtilsTest {

    @Test
    public void toHexPrintsEachByteAsTwoUpperCaseDigitsWithoutSignExtension() {
        // -1 prints FF and -128 prints 80, not a sign-extended FFFFFF80.
        assertEquals("00FF7F80", HexUtils.toHex(new byte[] {0, -1, 127, -128}));
    }

    @Test
    public void copyWithoutFirstByteDropsTheTypeByte() {
        assertArrayEquals(new byte[] {2, 3}, HexUtils.copyWithoutFirstByte(new byte[] {5, 2, 3}));
        // A one-byte array gives an empty copy; only a zero-length input throws.
        assertArrayEquals(new byte[0], HexUtils.copyWithoutFirstByte(new byte[] {5}));
    }

    @Test(expected = IllegalArgumentException.class)
    public void copyWithoutFirstByteRejectsAnEmptyArray() {
        HexUtils.copyWithoutFirstByte(new byte[0]);
    }
}
