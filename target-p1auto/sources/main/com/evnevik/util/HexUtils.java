package com.evnevik.util;

import java.util.Arrays;

public class HexUtils {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for(int j = 0; j < bytes.length; ++j) {
            // Masking drops sign extension, so byte -1 becomes 255 and prints as FF.
            int v = bytes[j] & 255;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 15];
        }

        return new String(hexChars);
    }

    /**
     * A one-byte array gives an empty result; an empty array throws.
     */
    public static byte[] copyWithoutFirstByte(byte[] bytes) {
        return Arrays.copyOfRange(bytes, 1, bytes.length);
    }
}
