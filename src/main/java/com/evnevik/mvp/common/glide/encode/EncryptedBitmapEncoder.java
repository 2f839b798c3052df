/*
 * Writes a Glide bitmap resource into a cache file through an encrypted output stream, which the
 * inherited openEncryptedOutputStream opens using credentials from the provider. Glide asks
 * getEncodeStrategy what to cache, then calls encode, which picks the compression format and
 * quality from the request options before compressing into that stream. A failure to write is
 * logged and reported as false rather than thrown.
 */
package com.evnevik.mvp.common.glide.encode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.evnevik.data.security.storage.StorageCredentialsProvider;
import com.evnevik.mvp.common.glide.encode.BaseResourceEncoder;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public final class EncryptedBitmapEncoder extends BaseResourceEncoder implements ResourceEncoder<Bitmap> {
    private final StorageCredentialsProvider provider;

    public EncryptedBitmapEncoder(StorageCredentialsProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // TRANSFORMED tells Glide to cache the bitmap after transformations, so this encoder
        // receives the final pixels.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public boolean encode(
            Resource<Bitmap> data,
            File file,
            Options options
    ) {
        Timber.v("Encrypted resource encoder running: %s", file.toString());

        Bitmap bitmap = data.get();
        Bitmap.CompressFormat format = getCompressFormat(bitmap, options);
        Integer quality = options.get(BitmapEncoder.COMPRESSION_QUALITY);
        // Without a quality option the bitmap is compressed at 90, on the 0 to 100 scale
        // Bitmap.compress uses.
        int compressQuality = quality != null ? quality : 90;

        // Credentials are fetched on every encode, and an IOException from opening, writing or
        // closing ends in false so Glide treats the cache write as failed.
        try (OutputStream os = openEncryptedOutputStream(provider.getCredentials(), file)) {
            bitmap.compress(
                    format,
                    compressQuality,
                    os
            );
            os.close();
        } catch (IOException exception) {
            Timber.d(exception);

            return false;
        }

        return true;
    }

    private Bitmap.CompressFormat getCompressFormat(Bitmap bitmap, Options options) {
        Bitmap.CompressFormat format = options.get(BitmapEncoder.COMPRESSION_FORMAT);
        // With no format option, a bitmap with alpha becomes PNG to keep transparency, since JPEG
        // has no alpha channel.
        if (format == null) {
            if (bitmap.hasAlpha()) {
                return Bitmap.CompressFormat.PNG;
            } else {
                return Bitmap.CompressFormat.JPEG;
            }
        }

        return format;
    }
}
