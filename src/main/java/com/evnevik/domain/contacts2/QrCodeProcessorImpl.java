/*
 * Reads QR codes out of images and writes QR bitmaps into the app cache. Decoding copies the image
 * behind a URI into memory through the ImageWriter, turns it into a Bitmap, and hands its ARGB
 * pixels to ZXing through a luminance source and a hybrid binarizer. It returns the found text, or
 * an empty string when no code is found. Saving writes to qrcode/qrcode.png under the cache
 * directory on every call, so each save overwrites the previous image.
 */
package com.evnevik.domain.contacts2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.evnevik.util.files.ImageWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import timber.log.Timber;

public final class QrCodeProcessorImpl implements QrCodeProcessor {
    private final Context context;
    private final ImageWriter imageConverter;

    public QrCodeProcessorImpl(Context context, ImageWriter imageConverter) {
        this.context = context;
        this.imageConverter = imageConverter;
    }

    /**
     * Reads the image behind the given URI and returns the text of the QR code in it,
     * or an empty string if none is found.
     */
    @Override
    public String decodeQrCode(Uri imageUri) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.imageConverter.writeToStream(imageUri, outputStream, 1024);
        byte[] bytes = outputStream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // One int per pixel, so a 200 by 100 image needs a 20,000-entry array.
        int totalPixels = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[totalPixels];
        // Copies the pixels row by row as ARGB ints, with the width as stride so rows sit back to
        // back.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap((Binarizer) new com.google.zxing.common.HybridBinarizer((LuminanceSource) source));
        // With no hints, MultiFormatReader tries every format it supports, so a non-QR barcode
        // also yields text.
        MultiFormatReader reader = new MultiFormatReader();
        String text = "";
        // Only NotFoundException is caught: an image without a readable code is logged and leaves
        // the empty string, which callers must treat as no result.
        try {
            Result qrCodeResult = reader.decode(binaryBitmap);
            text = qrCodeResult.getText();
        } catch (NotFoundException e) {
            Timber.i((Throwable) e);
        }
        return text;
    }

    /**
     * Saves the QR code as a PNG file in the cache directory and returns that file.
     */
    @Override
    public File saveQrCode(Bitmap qrCode) throws IOException {
        FileOutputStream outputStream = null;
        try {
            File file = new File(context.getCacheDir(), "qrcode");
            file.mkdirs();
            outputStream = new FileOutputStream(file + "/qrcode.png");
            // PNG is lossless, so the quality value 100 does not change the output.
            qrCode.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            Timber.i((Throwable) e);
            throw e;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // Rebuilds the path written above, because the File from the try block is out of scope
        // here.
        File file = new File(context.getCacheDir(), "qrcode");
        return new File(file, "qrcode.png");
    }
}
