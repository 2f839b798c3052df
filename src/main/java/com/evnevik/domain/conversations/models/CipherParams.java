/*
 * Holds an AES key and IV as Base64 strings and turns them into JCA key and IV specs when asked.
 * Nothing is decoded at construction: each spec getter decodes the stored string through
 * Base64Codec again, so bad Base64 only shows up when a spec is requested.
 */
package com.evnevik.domain.conversations.models;

import java.io.Serializable;
import java.util.List;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.util.StringsKt;

public class CipherParams implements Serializable {
    public static final CipherParams EMPTY = new CipherParams("", "");

    private final String key;
    private final String iv;

    public CipherParams(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }

    public boolean isValid() {
        return !StringsKt.isNullOrBlank(key) && !StringsKt.isNullOrBlank(iv);
    }

    /**
     * Builds params that carry only an IV, with the key left as an empty string.
     */
    public static CipherParams fromIv(String iv) {
        return new CipherParams("", iv);
    }

    public SecretKeySpec getSecretKeySpec() {
        // The algorithm name is fixed to AES, and the key length is whatever the decoded key bytes
        // give, with no check here.
        return new SecretKeySpec(decodeKey(), "AES");
    }

    public IvParameterSpec getIvParameterSpec() {
        return new IvParameterSpec(decodeIv());
    }

    // Uses only the first 16-byte block of the decoded IV
    public IvParameterSpec getIvBlockSpec() {
        // getIvParameterSpec passes every decoded IV byte, while this method keeps only
        // blocks.get(0).
        List<byte[]> blocks = ByteUtilsKt.split(decodeIv(), new int[]{16});
        return new IvParameterSpec(blocks.get(0));
    }

    private byte[] decodeIv() {
        return Base64Codec.instance.decodeBytes(iv);
    }

    private byte[] decodeKey() {
        return Base64Codec.instance.decodeBytes(key);
    }
}
