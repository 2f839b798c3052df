/*
 * Brings a Base64 public key to its 32-byte form by dropping the leading byte of a 33-byte key.
 */
package com.evnevik.data.keystore.util;

import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.util.HexUtils;
import com.evnevik.util.exceptions.StateException;

import java.util.Locale;

public class InitKeyUtils {
    public static String normalizePublicKey(String publicKey) throws StateException {
        byte[] decoded = Base64Codec.instance.decodeBytes(publicKey);
        if (decoded.length == 32) {
            // A 32-byte key is returned as the same string, not re-encoded.
            return publicKey;
        }
        if (decoded.length == 33) {
            // For 33 bytes the first byte is dropped and the remaining 32 are encoded again; any
            // other length throws StateException.
            return Base64Codec.instance.encodeBytes(HexUtils.copyWithoutFirstByte(decoded));
        }
        throw new StateException(
                String.format(Locale.getDefault(), "Expected InitKeyAttribute public key size of %d, got %d",
                        32, decoded.length));
    }

}
