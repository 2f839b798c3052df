/*
 * Writes a random video through AttachmentCipher's upload stream to a temporary file, then reads
 * it back through EncryptedFileDataSource from a given position and compares the bytes. The
 * decrypting cipher is AES/CTR with the same key and IV as the writer, so a read starting inside a
 * 16-byte block must still yield the plaintext from that exact offset.
 */
package com.evnevik.mvp.player.video.datasource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.evnevik.data.messaging.attachment.AttachmentCipher;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.crypto.Base64Codec;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's source decrypts a stored video while reading it from a seek. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedFileDataSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled from a Random seeded with 7 in the constructor, so every run uses the same bytes.
     */
    private final byte[] video = new byte[10_000];
    private final CipherParams params;

    public EncryptedFileDataSourceTest() {
        Random random = new Random(7);
        random.nextBytes(video);
        // 32-byte key and 16-byte IV, Base64-encoded into CipherParams.
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(iv);
        params = new CipherParams(Base64Codec.instance.encodeBytes(key), Base64Codec.instance.encodeBytes(iv));
    }

    private byte[] play(long position) throws Exception {
        File file = folder.newFile();
        // Closing the wrapped stream in try-with-resources finishes the write before the file is
        // read.
        try (OutputStream out = new AttachmentCipher().wrapUploadOutput(new FileOutputStream(file), params)) {
            out.write(video);
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, params.getSecretKeySpec(), params.getIvParameterSpec());
        EncryptedFileDataSource source = new EncryptedFileDataSourceFactory(cipher, params.getSecretKeySpec(),
                params.getIvParameterSpec(), null).createFileDataSource();
        // Length -1 asks for the rest of the file; from position 5003 the source must report 10000
        // - 5003 = 4997 bytes.
        long length = source.open(new DataSpec(Uri.fromFile(file), position, -1));
        assertEquals(video.length - position, length);
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // 999 is not a multiple of 16, so reads also end and start inside cipher blocks.
        byte[] buffer = new byte[999];
        // Reads until the source returns -1 for end of data.
        for (int read; (read = source.read(buffer, 0, buffer.length)) != -1; ) {
            played.write(buffer, 0, read);
        }
        source.close();
        return played.toByteArray();
    }

    @Test
    public void aSeekIntoTheMiddleOfABlockDecryptsFromThere() throws Exception {
        // 5003 = 312 × 16 + 11, so the read starts eleven bytes into a block.
        assertArrayEquals(Arrays.copyOfRange(video, 5003, video.length), play(5003));
    }
}
