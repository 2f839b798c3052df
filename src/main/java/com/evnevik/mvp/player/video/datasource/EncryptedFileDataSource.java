/*
 * Serves decrypted bytes of a local AES-CTR encrypted file to ExoPlayer as a DataSource. open
 * turns the DataSpec's URI path into a file stream wrapped in DecryptingInputStream. It then seeks
 * to the requested position by moving the CTR counter, and sets bytesRemaining from the requested
 * length or from what the file still holds. read hands out decrypted bytes capped by that count,
 * and close releases the stream. The constructor's Cipher object is re-initialised on each seek,
 * so one instance serves one open stream at a time; the listener, when not null, hears start, byte
 * counts and end.
 */
package com.evnevik.mvp.player.video.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedFileDataSource implements DataSource {

    /**
     * Wraps any IOException from opening, reading or closing so callers see one exception type.
     */
    public static final class EncryptedDataSourceException extends IOException {

        EncryptedDataSourceException(IOException e) {
            super(e);
        }
    }

    /**
     * CipherInputStream that keeps its raw source, key and IV so it can jump to a byte offset
     * without decrypting everything before it.
     */
    public static class DecryptingInputStream extends CipherInputStream {

        private final Cipher cipher;
        private final InputStream source;
        private final SecretKeySpec secretKey;
        private final IvParameterSpec iv;

        DecryptingInputStream(InputStream in, Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv) {
            super(in, cipher);
            this.source = in;
            this.cipher = cipher;
            this.secretKey = secretKey;
            this.iv = iv;
        }

        /**
         * Reports the encrypted source's count, not the cipher's buffered output; with CTR and no
         * padding the two lengths match, and resolveLength relies on this to size the stream after
         * a seek.
         */
        @Override
        public int available() throws IOException {
            return source.available();
        }

        /**
         * Skips {@code n} bytes of the encrypted source and re-initialises the cipher with the counter
         * of the new position, so that following reads return decrypted data from there.
         * Returns 0 if the cipher cannot be re-initialised.
         */
        long skipDecrypted(long n) throws IOException {
            long skipped = source.skip(n);
            try {
                // Splits the offset into whole 16-byte AES blocks and a remainder; for n = 37,
                // blockOffset is 5 and movedTo is 2.
                int blockOffset = (int) (n % 16L);
                long movedTo = (n - blockOffset) / 16L;
                // Treats the IV as an unsigned big-endian counter and adds the block count, so the
                // keystream restarts at block movedTo.
                BigInteger ivInt = new BigInteger(1, iv.getIV());
                byte[] skipIv = ivInt.add(BigInteger.valueOf(movedTo)).toByteArray();
                IvParameterSpec newIv;
                // toByteArray drops leading zero bytes and can return fewer than 16, which are
                // right-aligned into a zero-filled array; it returns 17 when a sign byte or carry
                // is added, and keeping the last 16 makes the counter wrap as a 128-bit value.
                if (skipIv.length < 16) {
                    byte[] paddedIv = new byte[16];
                    System.arraycopy(skipIv, 0, paddedIv, 16 - skipIv.length, skipIv.length);
                    newIv = new IvParameterSpec(paddedIv);
                } else {
                    newIv = new IvParameterSpec(skipIv, skipIv.length - 16, 16);
                }
                // In CTR mode encryption and decryption produce the same keystream, so encrypt
                // mode works for reading.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, newIv);
                // Runs blockOffset throwaway bytes through the cipher to move the keystream into
                // the middle of the block; in the 37 example, 5 bytes are consumed so the next
                // read decrypts byte 37.
                byte[] buffer = new byte[blockOffset];
                cipher.update(buffer, 0, blockOffset, buffer);
                Arrays.fill(buffer, (byte) 0);
                return skipped;
            } catch (Exception e) {
                // Failures are logged and reported as 0 skipped instead of thrown; by this point
                // the source has already been skipped.
                timber.log.Timber.e(e, "Video streaming error");
                return 0L;
            }
        }
    }

    /**
     * May be null; every callback below checks for that first.
     */
    private final TransferListener<? super EncryptedFileDataSource> listener;

    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;

    /**
     * Set only after a successful open; close uses it so onTransferEnd fires once per
     * onTransferStart.
     */
    private boolean opened;
    private Uri uri;
    private DecryptingInputStream inputStream;
    /**
     * Bytes still allowed to be read, or -1 when the length is unknown and reads run until the
     * stream ends.
     */
    private long bytesRemaining;

    EncryptedFileDataSource(Cipher cipher,
                            SecretKeySpec secretKey,
                            IvParameterSpec iv,
                            TransferListener<? super EncryptedFileDataSource> listener) {

        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws EncryptedDataSourceException {
        // A second open without close keeps the current stream and position and just returns what
        // is left.
        if (opened) {
            return bytesRemaining;
        }

        uri = dataSpec.uri;

        // Order matters: the stream must exist before seeking, and the length is taken after the
        // seek so available() counts only bytes from the new position.
        try {
            openFile();
            skipToOffset(dataSpec);
            resolveLength(dataSpec);
        } catch (IOException e) {
            throw new EncryptedDataSourceException(e);
        }

        opened = true;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }

        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws EncryptedDataSourceException {
        return readInternal(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws EncryptedDataSourceException {
        // The finally block drops the stream and reports the transfer end even when closing
        // throws.
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new EncryptedDataSourceException(e);
        } finally {
            inputStream = null;
            if (opened) {
                opened = false;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }

    private int readInternal(byte[] buffer, int offset, int readLength) throws EncryptedDataSourceException {

        // A zero-length request returns 0 even when nothing remains; -1 signals the end once a
        // known length is used up.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        int bytesRead = 0;
        int maxReadLength = limitToRemaining(readLength);
        try {
            bytesRead = inputStream.read(buffer, offset, maxReadLength);
        } catch (IOException e) {
            throw new EncryptedDataSourceException(e);
        }

        // Stream end while a known length still expects bytes means the file is shorter than
        // requested and is reported as EOF; with an unknown length it is a normal end.
        if (bytesRead == -1) {
            if (bytesRemaining != -1) {
                throw new EncryptedDataSourceException(new EOFException());
            }
            return -1;
        }

        if (bytesRemaining != -1) {
            bytesRemaining -= bytesRead;
        }

        if (listener != null) {
            listener.onBytesTransferred(this, bytesRead);
        }

        return bytesRead;
    }

    private void openFile() throws FileNotFoundException {
        // Only the URI's path is used, so the URI must name a local file.
        File file = new File(uri.getPath());
        FileInputStream fis = new FileInputStream(file);
        inputStream = new DecryptingInputStream(fis, cipher, secretKey, iv);
    }

    private void skipToOffset(DataSpec dataSpec) throws IOException {
        inputStream.skipDecrypted(dataSpec.position);
    }

    private void resolveLength(DataSpec dataSpec) throws IOException {

        if (dataSpec.length != -1) { // requested length is explicitly specified
            bytesRemaining = dataSpec.length;
        } else {
            bytesRemaining = inputStream.available();
            // A count of Integer.MAX_VALUE cannot be told apart from a capped value, so it is
            // treated as unknown length.
            if (bytesRemaining == Integer.MAX_VALUE) {
                bytesRemaining = -1;
            }
        }
    }

    private int limitToRemaining(int readLength) {
        // The int cast holds because the minimum never exceeds readLength; with 10 bytes left and
        // readLength 4096, the read asks for 10.
        return bytesRemaining == -1 ? readLength : (int) Math.min(bytesRemaining, readLength);
    }
}
