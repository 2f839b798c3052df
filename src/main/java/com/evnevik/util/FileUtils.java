/*
 * Singleton of file and stream helpers built on java.io, Android storage paths and the Kotlin
 * standard library. saveBitmap, copyStreamWithProgress and deleteRecursively log failures through
 * Timber and return normally, while copyFile and readText let errors reach the caller.
 * closeQuietly is shared by the progress copy here and by StreamCopier, and copyToDownloads builds
 * its target through PathUtils.
 */
package com.evnevik.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import timber.log.Timber;
import rx.functions.Action1;

public final class FileUtils {
    public static final FileUtils INSTANCE;

    public final void saveBitmap(android.graphics.Bitmap bitmap, File file) {
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Timber.e(e, "Could not save bitmap file");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                    Timber.e(closeError, "Could not close bitmap stream");
                }
            }

        }

    }



    /**
     * Closes both streams when done, including the caller's input stream, and returns the bytes
     * written so far, which after a logged IOException is only a partial total.
     */
    public final long copyStreamWithProgress(InputStream inputStream, File destinationFile, int bufferSize, Action1<Long> progressListener) {
        OutputStream outputStream = null;
        long total = 0L;

        try {
            outputStream = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[bufferSize];

            while (true) {
                int bytes = inputStream.read(buffer);
                if (bytes == -1) {
                    outputStream.flush();
                    break;
                }

                outputStream.write(buffer, 0, bytes);
                total += bytes;
                // The listener gets the running total, not the chunk size: a 10000-byte stream
                // read in full 4096-byte chunks reports 4096, 8192, then 10000.
                progressListener.call(total);
            }
        } catch (IOException e) {
            Timber.e(e, "Could not save stream to file");
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }

        return total;
    }

    public static long copyStreamWithProgress$default(FileUtils fileUtils, InputStream inputStream, File destinationFile, int bufferSize, Action1 progressListener, int mask, Object marker) {
        // Bit 4 marks bufferSize as omitted, so the placeholder is replaced with 4096.
        if ((mask & 4) != 0) {
            bufferSize = 4096;
        }

        return fileUtils.copyStreamWithProgress(inputStream, destinationFile, bufferSize, progressListener);
    }

    public final void deletePath(String path) {
        File file = new File(path);
        // Skipping a missing path avoids a logged delete failure.
        if (file.exists()) {
            this.deleteRecursively(file);
        }

    }

    public final void deleteRecursively(File fileOrDirectory) {
        // Children go first because File.delete fails on a non-empty directory; a null listFiles
        // result counts as no children.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            int index = 0;

            for(int count = children == null ? 0 : children.length; index < count; ++index) {
                File child = children[index];
                this.deleteRecursively(child);
            }
        }

        // Failure is only logged; the method returns normally either way.
        if (!fileOrDirectory.delete()) {
            Timber.e("Couldn't delete file %s", fileOrDirectory.getAbsolutePath());
        }

    }

    public final String readText(String sourceFilePath) throws IOException {
        // Reads the whole file into memory, decoded as UTF-8.
        return FilesKt.readText(new File(sourceFilePath), StandardCharsets.UTF_8);
    }

    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Timber.e(e, "Could not close stream");
            }
        }

    }

    public final void renameFile(String sourceFileLocation, String destFileLocation) {
        (new File(sourceFileLocation)).renameTo(new File(destFileLocation));
    }

    public final void copyFile(File sourceFile, File destFile) {
        try {
            // The nested blocks mirror Kotlin's use: output closes before input, and closeFinally
            // adds a close failure as suppressed to an earlier error instead of replacing it.
            Closeable inputCloseable = new FileInputStream(sourceFile);
            Throwable inputError = null;

            try {
                FileInputStream input = (FileInputStream)inputCloseable;
                // Opening truncates any existing destination file.
                Closeable outputCloseable = new FileOutputStream(destFile);
                Throwable outputError = null;

                try {
                    FileOutputStream output = (FileOutputStream)outputCloseable;
                    // Copies in 8 KiB chunks until the input ends.
                    ByteStreamsKt.copyTo(input, output, 8 * 1024);
                } catch (Throwable e) {
                    outputError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(outputCloseable, outputError);
                }
            } catch (Throwable e) {
                inputError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(inputCloseable, inputError);
            }
        } catch (Throwable undeclared) {
            // Any Throwable, a checked IOException included, leaves unwrapped; the throw keyword
            // only satisfies the compiler, since rethrow never returns.
            throw rethrow(undeclared);
        }

    }

    public final long copyStreamWithProgress(InputStream inputStream, File destinationFile, Action1<Long> progressListener) {
        // 0 is a placeholder that the default helper replaces with 4096.
        return copyStreamWithProgress$default(this, inputStream, destinationFile, 0, progressListener, 4, null);
    }

    public final void copyToDownloads(File sourceFile, String destFileName) {
        // Shared public Downloads directory; a file of the same name there is overwritten.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        this.copyFile(sourceFile, new File(PathUtils.joinPath(downloadsDir.getAbsolutePath(), destFileName)));
    }

    private FileUtils() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure leaves the cast unchecked at runtime and T is inferred as RuntimeException at
        // call sites, so no throws clause is needed.
        throw (T) thrown;
    }

    static {
        // The single instance is created once at class load.
        FileUtils instance = new FileUtils();
        INSTANCE = instance;
    }
}
