package com.evnevik.util.files;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Stream helpers that never close the streams passed in; the caller owns them.
 */
public final class StreamUtils {

    /**
     * Returns -1 past Integer.MAX_VALUE bytes, but everything has already been copied by then.
     */
    public static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        long count = copyLarge(inputStream, outputStream);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyWithBufferSize(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        return copyWithBuffer(inputStream, outputStream, buffer);
    }

    public static long copyLarge(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyWithBufferSize(inputStream, outputStream, 4096);
    }

    /**
     * Copies until read returns -1 and returns the total byte count.
     */
    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Null is ignored, and a close failure is only logged, never thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            Timber.e(ioe, "Cannot close stream");
        }
    }

}
