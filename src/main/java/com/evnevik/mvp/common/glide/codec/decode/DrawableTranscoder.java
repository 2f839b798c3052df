/*
 * Reads bitmaps back from Glide's disk cache. Each cache file is opened through the AES-GCM
 * decryption of BaseResourceEncoder with the current storage credentials, and the plain bytes go
 * straight to Glide's stream bitmap decoder.
 */
package com.evnevik.mvp.common.glide.codec.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import com.evnevik.mvp.common.glide.encode.BaseResourceEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a bitmap from a disk-cache file that EncryptedBitmapEncoder wrote: the file is decrypted
 * with the storage credentials while the stream decoder reads it.
 */
public final class DrawableTranscoder implements ResourceDecoder<File, Bitmap> {

    private final StorageCredentialsProvider storageProvider;
    private final StreamBitmapDecoder decoder;

    public DrawableTranscoder(StorageCredentialsProvider storageProvider, StreamBitmapDecoder decoder) {
        this.storageProvider = storageProvider;
        this.decoder = decoder;
    }

    @Override
    public boolean handles(File source, Options options) {
        // Only regular files are taken, so a missing path or a directory is left to other
        // decoders.
        return source.isFile();
    }

    @Override
    public Resource<Bitmap> decode(File source, int width, int height, Options options) throws IOException {
        // Credentials are fetched on every decode, and try-with-resources closes the decrypting
        // stream once the decoder returns or throws.
        try (InputStream in = BaseResourceEncoder.openDecryptedInputStream(storageProvider.getCredentials(), source)) {
            return decoder.decode(in, width, height, options);
        }
    }
}
