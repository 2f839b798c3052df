/*
 * Tests AesGcmCipher.instance in three ways: an array encrypt and decrypt round trip, a refused
 * decrypt after one ciphertext bit is flipped, and stream encryption that must give the same bytes
 * as the array calls. Each test shares the same fixed key, IV and 21-byte plaintext, so results
 * can be compared byte for byte.
 */
package com.evnevik.util.crypto;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AesGcmCipherTest {
    private final byte[] key = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    private final byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
    private final byte[] data = "an attachment's bytes".getBytes(StandardCharsets.UTF_8);

    @Test
    public void decryptGivesBackWhatEncryptTookIn() throws Exception {
        byte[] encrypted = AesGcmCipher.instance.encrypt(data, iv, key);
        assertArrayEquals(data, AesGcmCipher.instance.decrypt(encrypted, iv, key));
    }

    /**
     * AES-GCM authenticates its ciphertext, so flipping the lowest bit of byte 3 has to make
     * decrypt throw CryptoException rather than return altered plaintext.
     */
    @Test(expected = CryptoException.class)
    public void aTamperedCiphertextIsRefused() throws Exception {
        byte[] encrypted = AesGcmCipher.instance.encrypt(data, iv, key);
        encrypted[3] ^= 1;
        AesGcmCipher.instance.decrypt(encrypted, iv, key);
    }

    @Test
    public void streamsEncryptAndDecryptTheSameWayAsArrays() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        // Only once the try block has closed the stream does the test compare sink, so the
        // ciphertext must be complete by then and equal to what the array encrypt returns.
        try (OutputStream out = AesGcmCipher.instance.encryptStream(sink, iv, key)) {
            out.write(data);
        }
        assertArrayEquals(AesGcmCipher.instance.encrypt(data, iv, key), sink.toByteArray());

        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (InputStream in = AesGcmCipher.instance.decryptStream(new ByteArrayInputStream(sink.toByteArray()), iv, key)) {
            // An 8-byte buffer against 21 bytes of data forces several reads (8, 8, 5), so
            // decryptStream is tested across chunk boundaries.
            byte[] buffer = new byte[8];
            // The loop ends when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                plain.write(buffer, 0, n);
            }
        }
        assertArrayEquals(data, plain.toByteArray());
    }
}
