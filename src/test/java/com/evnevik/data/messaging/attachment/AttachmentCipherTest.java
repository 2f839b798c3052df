/*
 * Round-trips fixed content through AttachmentCipher's two schemes, using a key and IV built from
 * a seed and passed Base64-encoded in CipherParams. The GCM path writes through encryptOutput and
 * reads back through decryptInput. The CTR path writes through wrapUploadOutput and reads back
 * through encryptInput, since applying the same CTR keystream a second time restores the content.
 */
package com.evnevik.data.messaging.attachment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.crypto.Base64Codec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Attachments as the upload and download paths use AttachmentCipher: a photo is encrypted with
 * AES-GCM and read back; a video is encrypted for upload with AES-CTR and decrypted while played.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentCipherTest {

    /**
     * Longer than one 16-byte block, so the ciphers must process more than a single block; its
     * length is the basis of the size checks.
     */
    private static final byte[] CONTENT = "attachment bytes, longer than one 16-byte AES block"
            .getBytes(StandardCharsets.UTF_8);

    private final AttachmentCipher cipher = new AttachmentCipher();

    /**
     * Seed 3 gives a 32-byte key of all 3s, so AES-256, and a 16-byte IV of all 4s; each test uses
     * its own seed.
     */
    private static CipherParams params(int seed) {
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        Arrays.fill(key, (byte) seed);
        Arrays.fill(iv, (byte) (seed + 1));
        return new CipherParams(Base64Codec.instance.encodeBytes(key), Base64Codec.instance.encodeBytes(iv));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 7-byte buffer makes reads end at positions that are not block multiples, so the cipher
        // streams must handle partial blocks.
        byte[] buffer = new byte[7];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void photoEncryptedForUploadDecryptsWithTheSameParams() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Closing the stream flushes the final bytes and, for GCM, the tag; reading sent before
        // the try block ends would miss them.
        try (OutputStream out = cipher.encryptOutput(sent, params(3))) {
            out.write(CONTENT);
        }
        byte[] encrypted = sent.toByteArray();
        // GCM appends its 16-byte tag.
        assertEquals(CONTENT.length + 16, encrypted.length);

        byte[] decrypted = readAll(cipher.decryptInput(new ByteArrayInputStream(encrypted), params(3)));

        assertArrayEquals(CONTENT, decrypted);
    }

    @Test
    public void videoEncryptedForUploadIsDecryptedWhilePlayed() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        try (OutputStream out = cipher.wrapUploadOutput(sent, params(5))) {
            out.write(CONTENT);
        }
        byte[] encrypted = sent.toByteArray();
        // CTR is a stream mode, so the output has exactly the content's length and no tag; the
        // inequality shows the bytes were in fact changed.
        assertEquals(CONTENT.length, encrypted.length);
        assertFalse(Arrays.equals(CONTENT, encrypted));

        // With the same params the keystream is the same, so running the ciphertext through
        // encryption again yields the original content.
        byte[] played = readAll(cipher.encryptInput(new ByteArrayInputStream(encrypted), params(5)));

        assertArrayEquals(CONTENT, played);
    }
}
