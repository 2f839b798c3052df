/*
 * Converts between raw bytes, UTF-8 text and single-line Android Base64 strings through one shared
 * instance. The string methods add UTF-8 conversion on top of the byte-level encoding and
 * decoding.
 */
package com.evnevik.domain.crypto;

import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class Base64Codec {
    /**
     * This is the only instance, since the private constructor blocks any other.
     */
    public static final Base64Codec instance = new Base64Codec();

    private Base64Codec() {
    }

    public final String encodeBytes(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // NO_WRAP keeps the output on one line, so a long input never gains embedded newlines. An
        // empty array gives an empty string.
        String encoded = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
        Intrinsics.checkExpressionValueIsNotNull(encoded, "Base64.encodeToString(data, Base64.NO_WRAP)");
        return encoded;
    }

    public final String encodeString(String input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        try {
            // keeps the checked catch below legal
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charsetName)");
            // UTF-8 can use several bytes per character, so "é" becomes two bytes and then four
            // Base64 characters.
            byte[] bytes = input.getBytes(charset);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            String encoded = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
            Intrinsics.checkExpressionValueIsNotNull(encoded, "Base64.encodeToString(in\u2026UTF-8\")), Base64.NO_WRAP)");
            return encoded;
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public final byte[] decodeBytes(String encodedData) {
        Intrinsics.checkParameterIsNotNull(encodedData, "encodedData");
        // Input that is not valid Base64 makes Android's decoder throw IllegalArgumentException.
        byte[] decoded = android.util.Base64.decode(encodedData, android.util.Base64.NO_WRAP);
        Intrinsics.checkExpressionValueIsNotNull(decoded, "Base64.decode(encodedData, Base64.NO_WRAP)");
        return decoded;
    }

    public final String decodeString(String encodedData) {
        Intrinsics.checkParameterIsNotNull(encodedData, "encodedData");
        try {
            // keeps the checked catch below legal
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            byte[] decoded = this.decodeBytes(encodedData);
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charsetName)");
            // Byte sequences that are not valid UTF-8 come out as replacement characters instead
            // of raising an error.
            return new String(decoded, charset);
        }
        catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
