/*
 * Copies an input stream into a file, reporting the running byte total after each chunk, and
 * closes both streams in every case. An IOException deletes the partial file, is logged, then
 * rethrown unchecked. Subclasses can override wrapOutputStream to layer another stream over the
 * file.
 */
package com.evnevik.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public class StreamCopier {

    public final long copyToFile(InputStream inputStream,
                                 File destinationFile,
                                 int bufferSize,
                                 Function1<? super Long, Unit> progressListener) {
        long total = 0;
        OutputStream outputStream = null;
        try {
            // Assigned before wrapping so finally still closes the file stream if wrapOutputStream
            // throws.
            outputStream = openOutputStream(destinationFile);
            outputStream = wrapOutputStream(outputStream);

            byte[] buffer = new byte[bufferSize];
            int bytes;

            while ((bytes = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytes);
                total += bytes;
                progressListener.invoke(total);
            }
            outputStream.flush();
        } catch (IOException e) {
            // Removes the partly written file so no truncated copy is left behind.
            destinationFile.delete();
            Timber.e(e, "Could not save stream to file");
            throw rethrow(e);
        } finally {
            FileUtils.INSTANCE.closeQuietly(inputStream);
            FileUtils.INSTANCE.closeQuietly(outputStream);
        }

        return total;
    }

    private FileOutputStream openOutputStream(File destinationFile) throws IOException {
        return new FileOutputStream(destinationFile);
    }

    /**
     * Identity by default; whatever it returns is the stream written, flushed and closed.
     */
    protected OutputStream wrapOutputStream(OutputStream outputStream) throws IOException {
        return outputStream;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
