/*
 * Dagger factory that builds a BitmapImageWriter from two injected providers. get delegates to
 * provide, which calls newInstance, so each call resolves each Provider once and returns a new
 * writer, while create only stores the providers without resolving them.
 */
package com.evnevik.util.files;

import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.domain.messaging.attachment.metadata.MediaMetadataReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapImageWriterFactory implements Factory<BitmapImageWriter> {
    
    private final Provider<UriStreamOpener> streamProvider;
    
    private final Provider<MediaMetadataReader> exifReaderProvider;

    @Override
    public BitmapImageWriter get() {
        return provide();
    }

    public BitmapImageWriterFactory(Provider<UriStreamOpener> streamProvider, Provider<MediaMetadataReader> exifReaderProvider) {
        this.streamProvider = streamProvider;
        this.exifReaderProvider = exifReaderProvider;
    }

    public BitmapImageWriter provide() {
        return newInstance(streamProvider, exifReaderProvider);
    }

    public static BitmapImageWriter newInstance(Provider<UriStreamOpener> streamProvider, Provider<MediaMetadataReader> exifReaderProvider) {
        // The providers are resolved in argument order, stream opener first, and their results go
        // straight to the constructor.
        return new BitmapImageWriter(streamProvider.get(), exifReaderProvider.get());
    }

    public static BitmapImageWriterFactory create(Provider<UriStreamOpener> streamProvider, Provider<MediaMetadataReader> exifReaderProvider) {
        return new BitmapImageWriterFactory(streamProvider, exifReaderProvider);
    }
}
