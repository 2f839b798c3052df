package com.evnevik.util.files;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the image behind a URI, scaled using thumbSize, to a stream or a file path.
 */
public interface ImageWriter {

    void writeToStream(
            Uri imageUri,
            OutputStream outputStream,
            int thumbSize
    ) throws IOException;

    void writeToFile(
            Uri imageUri,
            String outPath,
            int thumbSize
    ) throws IOException;

    /**
     * webpFormat picks the encoding of the written file.
     */
    void writeToFileWithFormat(
            Uri imageUri,
            String outPath,
            int thumbSize,
            boolean webpFormat
    ) throws IOException;

}
