/*
 * Converts between byte arrays and upper-case hexadecimal text, using okio for parsing.
 */
package com.evnevik.crypto.bytes;

import okio.ByteString;

public final class HexCodec {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] array) {
        // Each byte becomes two chars, high nibble first; for example, byte -1 masks to 255 and
        // gives FF.
        char[] hexChars = new char[(array.length * 2)];
        for (int i = 0; i < array.length; i++) {
            int v = array[i] & 255;
            int j = i * 2;
            hexChars[j] = HEX_DIGITS[v >>> 4];
            hexChars[j + 1] = HEX_DIGITS[v & 15];
        }
        return new String(hexChars);
    }

    public static byte[] fromHex(String string) {
        // All whitespace is removed first, so spaced or wrapped hex such as "0a ff" still parses.
        return ByteString.decodeHex(string.replaceAll("\\s+", "")).toByteArray();
    }
}
