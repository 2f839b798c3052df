/*
 * Declares decoding QR text from an image URI and saving a QR bitmap to a file.
 */
package com.evnevik.domain.contacts2;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public interface QrCodeProcessor {

    String decodeQrCode(Uri uri) throws IOException;

    File saveQrCode(Bitmap qrCode) throws IOException;
}
