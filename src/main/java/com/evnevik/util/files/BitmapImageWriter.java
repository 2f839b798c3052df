/*
 * Decodes an image from a Uri into a downscaled bitmap, rotates it by an angle taken from the
 * metadata reader, and compresses it as JPEG or WEBP into a stream or a file. Every public writer
 * funnels into writeBitmap, which opens the Uri twice: first to read only the dimensions, which
 * calculateSampleSize turns into a power-of-two sample size, then to decode the reduced bitmap.
 */
package com.evnevik.util.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapImageWriter implements ImageWriter {

    private final UriStreamOpener streamProvider;
    private final MediaMetadataReader exifReader;

    public BitmapImageWriter(UriStreamOpener streamProvider, MediaMetadataReader exifReader) {
        this.streamProvider = streamProvider;
        this.exifReader = exifReader;
    }

    @Override
    public void writeToStream(Uri imageUri, OutputStream outputStream, int thumbSize) throws IOException {
        writeBitmap(imageUri, outputStream, thumbSize, false);
    }

    private void writeBitmap(Uri imageUri, OutputStream outputStream, int thumbSize, boolean webpFormat) throws IOException {
        // The value returned by getDuration is used as a rotation in degrees, and zero skips the
        // rotation step.
        int orientation = exifReader.getDuration(imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode consumes this stream without building pixels, so a second stream is
        // opened below for the real decode.
        InputStream imageStream = streamProvider.openStream(imageUri);
        try {
            BitmapFactory.decodeStream(imageStream, null, options);
        } finally {
            imageStream.close();
        }

        options.inSampleSize = calculateSampleSize(options, thumbSize);
        options.inJustDecodeBounds = false;
        InputStream bitmapStream = streamProvider.openStream(imageUri);
        try {
            Bitmap src = BitmapFactory.decodeStream(bitmapStream, null, options);
            // A null result means the decoder could not read the data, and it is reported as an
            // IOException.
            if (src == null) {
                throw new IOException("Unable to decode image: " + imageUri);
            }
            Bitmap dst;
            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                // Only dst is compressed below, so the source is released here.
                src.recycle();
            } else {
                dst = src;
            }

            Bitmap.CompressFormat compressionFormat;
            if (webpFormat) {
                compressionFormat = Bitmap.CompressFormat.WEBP;
            } else {
                compressionFormat = Bitmap.CompressFormat.JPEG;
            }
            // Quality 90 applies to both formats, and the caller's outputStream is left open.
            dst.compress(compressionFormat, 90, outputStream);
            dst.recycle();
        } finally {
            bitmapStream.close();
        }
    }

    @Override
    public void writeToFile(
            Uri imageUri,
            String outPath,
            int thumbSize
    ) throws IOException {
        writeToFileWithFormat(imageUri, outPath, thumbSize, false);
    }

    @Override
    public void writeToFileWithFormat(
            Uri imageUri,
            String outPath,
            int thumbSize,
            boolean webpFormat
    ) throws IOException {
        OutputStream outStream = null;
        try {
            // If the FileOutputStream constructor throws, outStream stays null and the finally
            // block has nothing to close.
            outStream = new FileOutputStream(outPath);
            writeBitmap(imageUri, outStream, thumbSize, webpFormat);
        } finally {
            if (outStream != null) {
                outStream.close();
            }
        }
    }

    private int calculateSampleSize(BitmapFactory.Options options, int maxSize) {
        int requestedSize = maxSize;
        // The smaller ratio is rounded up to a power of two: a 4000x3000 image with thumbSize 500
        // gives ratios 8 and 6, so the loop goes 1, 2, 4, 8 and returns 8, which decodes to
        // 500x375.
        float widthRatio = (float) options.outWidth / (float) requestedSize;
        float heightRatio = (float) options.outHeight / (float) requestedSize;
        float ratio = Math.min(widthRatio, heightRatio);
        int finalRatio = 1;
        while (finalRatio < ratio) {
            finalRatio *= 2;
        }
        return finalRatio;
    }

}
