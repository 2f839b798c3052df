package com.evnevik.domain.crypto;

import java.util.Locale;

/**
 * Hex String and byte arrays conversion
 */
public final class HexUtils {

    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
    };

    /**
     * Convert a HEX String to a byte array.
     *
     * Only 0-9,a-f,A-F chars are accepted. Any other chars are discarded.
     * An odd number of digits is padded with a leading zero nibble.
     */
    public static byte[] hexToBytes(String hexStr) {
        hexStr = hexStr.toUpperCase(Locale.getDefault());
        char[] arr = hexStr.toCharArray();
        int hexLen = 0;
        for (char c : arr) {
            if (('0' <= c && c <= '9') || ('A' <= c && c <= 'F')) {
                hexLen++;
            }
        }
        // Two digits per byte, rounded up: 3 digits give 2 bytes.
        byte[] bytes = new byte[(hexLen + 1) >> 1];
        // An odd count starts at the low nibble of byte 0, which pads a leading zero: "abc" gives
        // {0x0A, 0xBC}.
        int p = hexLen & 1;
        for (char c : arr) {
            if ('0' <= c && c <= '9') {
                // The compound shift narrows back to byte, moving the previous digit into the high
                // nibble.
                bytes[p >> 1] <<= 4;
                bytes[p >> 1] |= c - '0';
            } else if ('A' <= c && c <= 'F') {
                bytes[p >> 1] <<= 4;
                bytes[p >> 1] |= c - 'A' + 10;
            } else {
                continue;
            }
            p++;
        }
        return bytes;
    }

    /**
     * Convert an array of bytes to a Hex String.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The mask drops the sign-extension bits of the promoted byte: (byte) 0xF3 gives "f3".
            // Output is lowercase.
            hex.append(hexDigits[(b >>> 4) & 0x0F]).append(hexDigits[b & 0x0F]);
        }
        return hex.toString();
    }

}
